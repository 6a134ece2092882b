/*
 * Turns each create request into a gateway call and emits statuses for it: Loading first, then
 * Ready carrying the created reminder, or a failure status.
 */
package com.belvevia.sdk.healthmanagement.reminders.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthmanagement.experimental.status.CreateReminderStatus
import com.belvevia.sdk.healthmanagement.reminders.gateway.ReminderGateway
import com.belvevia.sdk.healthmanagement.reminders.domain.exception.InvalidScheduleError
import com.belvevia.sdk.healthmanagement.reminders.domain.request.CreateReminderRequest
import com.belvevia.sdk.healthmanagement.reminders.gateway.request.CreateReminderGatewayRequest

import io.reactivex.Observable

import javax.inject.Inject

internal class CreateReminderUseCase @Inject constructor(private val gateway: ReminderGateway) :
    AuthenticatedUseCase<CreateReminderRequest, CreateReminderStatus>() {

    /**
     * switchMap drops the previous call's stream when a new request arrives, so only the latest
     * request reports statuses.
     */
    override fun applyUseCase(upstream: Observable<CreateReminderRequest>) = upstream
        .switchMap {
            // onErrorReturn sits inside switchMap, so a failure ends only this request's stream
            // with a status instead of terminating the upstream.
            gateway.createReminder(it.toCommand())
                .map<CreateReminderStatus> { reminder -> CreateReminderStatus.Ready(reminder) }
                .toObservable()
                .startWith(CreateReminderStatus.Loading)
                .onErrorReturn { error -> handleError(error) }
        }

    /**
     * A schedule error gets its own status; any other throwable is wrapped in Error.
     */
    private fun handleError(it: Throwable) = when (it) {
        is InvalidScheduleError -> CreateReminderStatus.InvalidSchedule
        else -> CreateReminderStatus.Error(it)
    }

    private fun CreateReminderRequest.toCommand() =
        CreateReminderGatewayRequest(reminderTitle, reminderSchedule, reminderEnabled, scheduleOffset, reminderType)
}
