/*
 * Tells Espresso whether an OkHttp dispatcher still has running or queued calls. The idle flag
 * holds the state last reported. Both the isIdleNow polls and the dispatcher's own idle callback
 * update that flag and notify the registered callback.
 */
package com.belvevia.sdk.core.test

import androidx.test.espresso.IdlingResource
import okhttp3.Call
import okhttp3.Dispatcher
import timber.log.Timber

class OkHttp3IdlingResource(private val dispatcher: Dispatcher, private val name: String) :
  IdlingResource {

  @Volatile
  private var callback: IdlingResource.ResourceCallback? = null

  @Volatile
  private var idle = true

  init {
    // The dispatcher calls this on its own threads when its last call ends, so both fields are
    // volatile.
    dispatcher.setIdleCallback {
      idle = true
      callback?.onTransitionToIdle()
    }
  }

  override fun getName() = name

  override fun isIdleNow(): Boolean {
    val isIdle = dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
    if (isIdle && !idle) {
      callback?.onTransitionToIdle()
    }

    // Logging happens only when the resource was busy on two checks in a row. Logged URLs leave
    // out the username, password, query and fragment.
    if (!idle && !isIdle) {
      val describeCall: (Call) -> CharSequence = {
        "${it.request().method()} ${it.request().url().newBuilder()
          .username("")
          .password("")
          .fragment(null)
          .query(null)
          .build()}"
      }
      Timber.d(
          dispatcher.runningCalls().asSequence().joinToString(
              "\n",
              "Network requests still running:\n",
              transform = describeCall
          )
      )
    }
    idle = isIdle

    return isIdle
  }

  override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback) {
    this.callback = callback
  }
}
