/*
 * Wraps a Kotlin function as an RxJava Consumer of a HealthCheckFlow list, forwarding each emitted
 * list unchanged.
 */
package com.belvevia.sdk.healthcheck.interactors

import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlow
import io.reactivex.functions.Consumer

internal class InitialFlowsConsumer(private val function: (List<HealthCheckFlow>) -> Unit) : Consumer<List<HealthCheckFlow>> {
    override fun accept(t: List<HealthCheckFlow>) = function(t)
}
