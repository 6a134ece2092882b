package com.belvevia.sdk.clinicalrecords.patient.gateway.network

import io.reactivex.functions.Function

/**
 * Wraps a Kotlin lambda (instance of Function1) as an RxJava Function.
 */
private class FunctionAdapter<Param : Any, Result : Any>(
    private val function: (param: Param) -> Result
) : Function<Param, Result> {

    /**
     * Result is non-null because RxJava 2 rejects null values returned from a Function.
     */
    override fun apply(value: Param): Result {
        return function.invoke(value)
    }
}
