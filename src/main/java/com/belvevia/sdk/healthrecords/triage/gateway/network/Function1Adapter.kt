/*
 * Wraps a Kotlin (T) -> R function as an RxJava Function for map operators.
 */
package com.belvevia.sdk.healthrecords.triage.gateway.network

internal class Function1Adapter<T, R>(val function: (T) -> R) : io.reactivex.functions.Function<T, R> {

    override fun apply(t: T & Any): R {
        return function(t)
    }
}
