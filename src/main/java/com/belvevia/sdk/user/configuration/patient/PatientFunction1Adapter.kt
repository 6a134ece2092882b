/*
 * Wraps a Kotlin function so RxJava operators can take it as a Function.
 */
package com.belvevia.sdk.user.configuration.patient

import io.reactivex.functions.Function

private class PatientFunction1Adapter<T : Any, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T) = function(t)
}
