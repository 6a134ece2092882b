/*
 * Turns a failure in the notifications stream into an Error status that holds the throwable, so
 * onErrorReturn can emit that status in place of the error.
 */
package com.belvevia.sdk.notification.inapp.usecase

import com.belvevia.sdk.notification.experimental.status.GetNotificationsStatus

import io.reactivex.functions.Function

internal object ErrorToErrorStatusFunction : Function<Throwable, GetNotificationsStatus> {
    override fun apply(error: Throwable): GetNotificationsStatus = GetNotificationsStatus.Error(error)
}
