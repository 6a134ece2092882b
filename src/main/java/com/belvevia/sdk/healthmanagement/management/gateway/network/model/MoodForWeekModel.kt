package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.healthmanagement.management.domain.response.MoodForWeek
import com.belvevia.sdk.patientmetrics.gateway.network.model.GraphModel
import com.google.gson.annotations.SerializedName

data class MoodForWeekModel constructor(
    @SerializedName("id") val id: String,
    @SerializedName("graph") val graph: GraphModel
) {
    /**
     * The graph conversion needs dateUtils, so callers must supply it; id passes through
     * unchanged.
     */
    fun toMoodForWeek(dateUtils: DateUtils): MoodForWeek {
        return MoodForWeek(
            id = id,
            graph = graph.toGraph(dateUtils)
        )
    }
}
