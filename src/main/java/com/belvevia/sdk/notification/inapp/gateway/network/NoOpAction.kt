/*
 * An RxJava Action that does nothing, used as an ignored completion callback.
 */
package com.belvevia.sdk.notification.inapp.gateway.network

import io.reactivex.functions.Action

@Suppress("EmptyFunctionBlock")
internal object NoOpAction : Action {
  override fun run() {
  }
}
