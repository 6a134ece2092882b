/*
 * Health-summary request with no parameters, a singleton object every caller shares.
 */
package com.belvevia.sdk.healthcheck.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

object GetHealthSummaryRequest : UseCaseRequest
