/*
 * Answers each request with Loading, then with Ready holding the gateway's notifications sorted
 * newest first by CreatedAtComparator, or with Error if any step fails.
 */
package com.belvevia.sdk.notification.inapp.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.notification.experimental.request.GetNotificationsRequest
import com.belvevia.sdk.notification.experimental.status.GetNotificationsStatus
import com.belvevia.sdk.notification.inapp.gateway.NotificationsGateway
import com.belvevia.sdk.notification.inapp.domain.response.AppNotification

import io.reactivex.Observable

import java.util.Comparator

import javax.inject.Inject

internal class GetNotificationsUseCase @Inject constructor(
    private val notificationsGateway: NotificationsGateway
) : AuthenticatedUseCase<GetNotificationsRequest, GetNotificationsStatus>() {

    override fun applyUseCase(
        upstream: Observable<GetNotificationsRequest>
    ): Observable<GetNotificationsStatus> {
        return upstream
            .switchMap {
                notificationsGateway
                    .getNotifications()
                    .flatMapObservable(ListToObservableFunction)
                    .toSortedList(createdAtComparator)
                    .toObservable()
                    .map(ListToReadyStatusFunction)
                    .cast(GetNotificationsStatus::class.java)
                    .startWith(GetNotificationsStatus.Loading as GetNotificationsStatus)
                    .onErrorReturn(ErrorToErrorStatusFunction)
            }
    }

    companion object {

        private val createdAtComparator: Comparator<AppNotification<*>> = CreatedAtComparator
    }
}
