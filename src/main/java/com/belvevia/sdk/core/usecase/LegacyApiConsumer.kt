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
