/*
 * Carries the preferred units map, keyed and valued by strings.
 */
package com.belvevia.sdk.healthmanagement.management.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetBodyMetricsRequest(
    val preferredUnits: Map<String, String>
) : UseCaseRequest
