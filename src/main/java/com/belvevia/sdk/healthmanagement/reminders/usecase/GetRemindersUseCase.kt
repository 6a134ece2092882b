/*
 * Fetches the reminder list for every incoming request and emits Loading, then Ready with the
 * list, or Error.
 */
package com.belvevia.sdk.healthmanagement.reminders.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthmanagement.experimental.status.GetRemindersStatus
import com.belvevia.sdk.healthmanagement.reminders.gateway.ReminderGateway
import com.belvevia.sdk.healthmanagement.reminders.domain.request.GetRemindersRequest

import io.reactivex.Observable

import javax.inject.Inject

internal class GetRemindersUseCase @Inject constructor(private val gateway: ReminderGateway) :
    AuthenticatedUseCase<GetRemindersRequest, GetRemindersStatus>() {

    /**
     * The request value is unused; each emission only triggers a fresh fetch, and switchMap drops
     * a fetch still in flight.
     */
    override fun applyUseCase(upstream: Observable<GetRemindersRequest>) =
        upstream.switchMap {
            gateway.getReminders()
                .map<GetRemindersStatus> { GetRemindersStatus.Ready(it) }
                .toObservable()
                .startWith(GetRemindersStatus.Loading)
                .onErrorReturn(GetRemindersStatus::Error)
        }
}
