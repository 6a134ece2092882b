/*
 * Sends each update request to the gateway and emits Loading, then a payload-free Ready once the
 * update completes, or a failure status.
 */
package com.belvevia.sdk.healthmanagement.reminders.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthmanagement.experimental.status.UpdateReminderStatus
import com.belvevia.sdk.healthmanagement.reminders.gateway.ReminderGateway
import com.belvevia.sdk.healthmanagement.reminders.domain.exception.InvalidScheduleError
import com.belvevia.sdk.healthmanagement.reminders.domain.request.UpdateReminderRequest
import com.belvevia.sdk.healthmanagement.reminders.gateway.request.UpdateReminderGatewayRequest

import io.reactivex.Observable

import javax.inject.Inject

internal class UpdateReminderUseCase @Inject constructor(private val gateway: ReminderGateway) :
    AuthenticatedUseCase<UpdateReminderRequest, UpdateReminderStatus>() {

    /**
     * switchMap keeps only the newest request's stream; onErrorReturn inside it turns a failure
     * into a status without ending the upstream.
     */
    override fun applyUseCase(upstream: Observable<UpdateReminderRequest>) = upstream
        .switchMap {
            gateway.updateReminder(it.toCommand())
                .andThen(Observable.just<UpdateReminderStatus>(UpdateReminderStatus.Ready))
                .startWith(UpdateReminderStatus.Loading)
                .onErrorReturn { error -> handleError(error) }
        }

    /**
     * Schedule errors map to InvalidSchedule; every other throwable is wrapped in Error.
     */
    private fun handleError(it: Throwable) = when (it) {
        is InvalidScheduleError -> UpdateReminderStatus.InvalidSchedule
        else -> UpdateReminderStatus.Error(it)
    }

    /**
     * Copies the request fields by position, so their order must match the gateway request
     * constructor.
     */
    private fun UpdateReminderRequest.toCommand() =
        UpdateReminderGatewayRequest(reminderId, reminderTitle, reminderSchedule, reminderEnabled, scheduleOffset, reminderType)
}
