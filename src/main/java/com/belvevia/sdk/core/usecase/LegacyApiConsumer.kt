package com.belvevia.sdk.core.usecase

import io.reactivex.functions.Consumer

/**
 * Maps each status to the action its handler chooses and runs that action at once.
 */
class LegacyApiConsumer<STATUS>(private val statusHandler: (STATUS) -> () -> Unit) : Consumer<STATUS> {

  override fun accept(status: STATUS) {
    statusHandler(status)()
  }
}

/**
 * A [LegacyApiConsumer] of the given status handler.
 */
fun <STATUS> subscribeAsLegacyApi(statusHandler: (STATUS) -> () -> Unit): Consumer<STATUS> =
  LegacyApiConsumer(statusHandler)

/**
 * A [LegacyApiConsumer] of this status handler.
 */
@JvmName("handlerSubscribeAsLegacyApi")
fun <STATUS> ((STATUS) -> () -> Any?).subscribeAsLegacyApi(): Consumer<STATUS> =
  LegacyApiConsumer { status -> { this(status)() } }
