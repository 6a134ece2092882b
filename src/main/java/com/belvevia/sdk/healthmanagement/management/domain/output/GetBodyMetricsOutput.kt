/*
 * Delivers body metrics as a list of Metric; failures arrive through the inherited authentication
 * and network error interfaces.
 */
package com.belvevia.sdk.healthmanagement.management.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthmanagement.management.domain.response.Metric

interface GetBodyMetricsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onBodyMetricsReceived(metrics: List<Metric>)
}
