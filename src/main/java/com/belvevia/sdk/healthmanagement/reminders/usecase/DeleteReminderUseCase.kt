/*
 * Runs each delete request through the gateway and emits Loading, then Ready with the deleted id,
 * or Error on failure.
 */
package com.belvevia.sdk.healthmanagement.reminders.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthmanagement.experimental.status.DeleteReminderStatus
import com.belvevia.sdk.healthmanagement.reminders.gateway.ReminderGateway
import com.belvevia.sdk.healthmanagement.reminders.domain.request.DeleteReminderRequest
import com.belvevia.sdk.healthmanagement.reminders.gateway.request.DeleteReminderGatewayRequest

import io.reactivex.Observable

import javax.inject.Inject

internal class DeleteReminderUseCase @Inject constructor(private val gateway: ReminderGateway) :
    AuthenticatedUseCase<DeleteReminderRequest, DeleteReminderStatus>() {

    /**
     * switchMap discards any delete still pending when a newer request arrives, and errors are
     * caught per request so the upstream stays alive.
     */
    override fun applyUseCase(upstream: Observable<DeleteReminderRequest>) = upstream
        .switchMap {
            // The deletion yields no value, so Ready is built from the request's own id once it
            // completes.
            gateway.deleteReminder(DeleteReminderGatewayRequest(it.reminderId))
                .andThen(Observable.just<DeleteReminderStatus>(DeleteReminderStatus.Ready(it.reminderId)))
                .startWith(DeleteReminderStatus.Loading)
                .onErrorReturn(DeleteReminderStatus::Error)
        }
}
