/*
 * Wraps a Kotlin function as an RxJava Function for Rx operators.
 */
package com.belvevia.sdk.user.patient.usecase

import io.reactivex.functions.Function

internal class FunctionAdapter<T : Any, R>(private val function: (t: T) -> R) : Function<T, R> {
    override fun apply(t: T): R = function(t)
}
