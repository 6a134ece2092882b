/*
 * RxJava error consumer for background mark-as-read subscriptions, passing the throwable to
 * BabyLog.e.
 */
package com.belvevia.sdk.notification.inapp.gateway.network

import com.belvevia.sdk.core.logging.BabyLog
import io.reactivex.functions.Consumer

internal class MarkReadErrorLogger(private val babyLog: BabyLog) : Consumer<Throwable> {
  override fun accept(error: Throwable) {
    babyLog.e(error, "Failed to mark notification as read, id")
  }
}
