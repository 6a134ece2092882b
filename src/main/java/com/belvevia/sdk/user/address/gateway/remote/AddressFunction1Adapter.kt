/*
 * Wraps a Kotlin function so RxJava operators can take it as a Function.
 */
package com.belvevia.sdk.user.address.gateway.remote

import io.reactivex.functions.Function

private class AddressFunction1Adapter<T : Any, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T) = function(t)
}
