/*
 * Turns a failed delete into an Error status that holds the throwable, so the delete stream ends
 * normally instead of failing.
 */
package com.belvevia.sdk.notification.inapp.usecase

import com.belvevia.sdk.notification.experimental.status.MarkNotificationAsDeletedStatus

import io.reactivex.functions.Function

internal object MarkNotificationAsDeletedErrorFunction : Function<Throwable, MarkNotificationAsDeletedStatus> {
    override fun apply(error: Throwable): MarkNotificationAsDeletedStatus = MarkNotificationAsDeletedStatus.Error(error)
}
