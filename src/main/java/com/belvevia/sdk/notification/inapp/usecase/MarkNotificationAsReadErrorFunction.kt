/*
 * Turns a failed mark-as-read call into an Error status that holds the throwable, so the stream
 * ends normally instead of failing.
 */
package com.belvevia.sdk.notification.inapp.usecase

import com.belvevia.sdk.notification.experimental.status.MarkNotificationAsReadStatus

import io.reactivex.functions.Function

internal object MarkNotificationAsReadErrorFunction : Function<Throwable, MarkNotificationAsReadStatus> {
    override fun apply(error: Throwable): MarkNotificationAsReadStatus = MarkNotificationAsReadStatus.Error(error)
}
