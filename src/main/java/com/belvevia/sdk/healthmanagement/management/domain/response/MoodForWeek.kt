/*
 * PlanDataItem pairing its overridden id with a patientmetrics Graph.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

import com.belvevia.sdk.patientmetrics.domain.response.Graph

data class MoodForWeek(
    override val id: String,
    val graph: Graph
) : PlanDataItem
