/*
 * Adapts a Kotlin (Any) -> Any lambda to RxJava's Function interface, passing each apply call
 * straight to it.
 */
package com.belvevia.sdk.appointment.booking.usecase

import io.reactivex.functions.Function

@Suppress("ClassNaming")
internal class Function1Adapter(private val function: (Any) -> Any) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        return function.invoke(o)
    }
}
