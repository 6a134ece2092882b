/*
 * Deletes the notification named by each request through the gateway and reports Loading, then
 * Ready once the call completes, or Error if the call fails.
 */
package com.belvevia.sdk.notification.inapp.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.notification.experimental.status.MarkNotificationAsDeletedStatus
import com.belvevia.sdk.notification.inapp.domain.request.MarkNotificationAsDeletedRequest
import com.belvevia.sdk.notification.inapp.gateway.NotificationsGateway

import io.reactivex.Observable

import javax.inject.Inject

internal class MarkNotificationAsDeletedUseCase @Inject constructor(
    private val notificationsGateway: NotificationsGateway
) : AuthenticatedUseCase<MarkNotificationAsDeletedRequest, MarkNotificationAsDeletedStatus>() {

    override fun applyUseCase(
        upstream: Observable<MarkNotificationAsDeletedRequest>
    ): Observable<MarkNotificationAsDeletedStatus> {
        return upstream
            .switchMap { request ->
                notificationsGateway
                    .deleteNotification(
                        notificationId = request.notificationId
                    )
                    .andThen(Observable.just(MarkNotificationAsDeletedStatus.Ready))
                    .cast(MarkNotificationAsDeletedStatus::class.java)
                    .onErrorReturn(MarkNotificationAsDeletedErrorFunction)
                    .startWith(Observable.just(MarkNotificationAsDeletedStatus.Loading))
            }
    }
}
