/*
 * Wraps a Kotlin function as an RxJava Consumer forwarding values.
 */
package com.belvevia.sdk.appointment

import io.reactivex.functions.Consumer

private class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
  override fun accept(value: T) = function(value)
}
