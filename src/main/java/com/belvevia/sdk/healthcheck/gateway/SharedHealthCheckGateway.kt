/*
 * Supplies the flows status that HealthCheckStatusRepository fetches, as a Single that emits one
 * value or an error.
 */
package com.belvevia.sdk.healthcheck.gateway

import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlowsStatus
import io.reactivex.Single

internal interface SharedHealthCheckGateway {
    fun getFlowsStatus(): Single<HealthCheckFlowsStatus>
}
