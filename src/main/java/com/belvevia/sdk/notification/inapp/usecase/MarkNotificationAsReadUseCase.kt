/*
 * Marks the notification named by each request as read through the gateway and reports Loading,
 * then Ready once the call completes, or Error if it fails.
 */
package com.belvevia.sdk.notification.inapp.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.notification.experimental.status.MarkNotificationAsReadStatus
import com.belvevia.sdk.notification.inapp.domain.request.MarkNotificationAsReadRequest
import com.belvevia.sdk.notification.inapp.gateway.NotificationsGateway

import io.reactivex.Observable

import javax.inject.Inject

internal class MarkNotificationAsReadUseCase @Inject constructor(
    private val notificationsGateway: NotificationsGateway
) : AuthenticatedUseCase<MarkNotificationAsReadRequest, MarkNotificationAsReadStatus>() {

    override fun applyUseCase(
        upstream: Observable<MarkNotificationAsReadRequest>
    ): Observable<MarkNotificationAsReadStatus> {
        return upstream
            .switchMap { request ->
                notificationsGateway
                    .markNotificationAsRead(
                        notificationId = request.notificationId
                    )
                    .andThen(Observable.just(MarkNotificationAsReadStatus.Ready))
                    .cast(MarkNotificationAsReadStatus::class.java)
                    .onErrorReturn(MarkNotificationAsReadErrorFunction)
                    .startWith(Observable.just(MarkNotificationAsReadStatus.Loading))
            }
    }
}
