/*
 * Asks for one metric's detail view between two end-time bounds, grouped by the Grouping type from
 * the health management package.
 */
package com.belvevia.sdk.patientmetrics.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.healthmanagement.management.domain.response.Grouping
import java.util.Date

data class GetDetailViewRequest(
    val metricId: String,
    val endTimeMin: Date,
    val endTimeMax: Date,
    val grouping: Grouping
) : UseCaseRequest
