/*
 * Wraps a Kotlin function as an RxJava Function, which the repository applies to newly fetched
 * Singles.
 */
package com.belvevia.sdk.healthrecords.triage.gateway.network

internal class SingleMapFunction<T, R>(val function: (T) -> R): io.reactivex.functions.Function<T, R> {
    override fun apply(t: T & Any): R {
        return function(t)
    }
}
