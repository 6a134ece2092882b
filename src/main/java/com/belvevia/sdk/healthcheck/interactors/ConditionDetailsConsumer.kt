/*
 * Wraps a Kotlin function as an RxJava Consumer of Condition, passing each value straight to it.
 */
package com.belvevia.sdk.healthcheck.interactors

import com.belvevia.sdk.healthcheck.domain.response.Condition
import io.reactivex.functions.Consumer

internal class ConditionDetailsConsumer(private val function: (Condition) -> Unit) : Consumer<Condition> {
    override fun accept(t: Condition) = function(t)
}
