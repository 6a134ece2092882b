/*
 * Maps a parsed recommended aggregation to the domain RecommendedAggregation. Timeframe and
 * grouping are translated constant by constant, and missing aggregation types are filled with a
 * default.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.AggregationType
import com.belvevia.sdk.healthmanagement.management.domain.response.Frequency
import com.belvevia.sdk.healthmanagement.management.domain.response.Grouping
import com.belvevia.sdk.healthmanagement.management.domain.response.RecommendedAggregation
import com.google.gson.annotations.SerializedName

internal data class RecommendedAggregationModel(
    @SerializedName("timeframe") val timeframe: FrequencyModel,
    @SerializedName("grouping") val grouping: TimeGranularity,
    @SerializedName("aggregation_type") val type: AggregationTypeModel?,
    @SerializedName("highlight_aggregation_type") val highlightAggregationType: AggregationTypeModel?
) {
    fun toRecommendedAggregation() = RecommendedAggregation(
        timeframe = when (timeframe) {
            FrequencyModel.HOURLY -> Frequency.HOURLY
            FrequencyModel.WEEKLY -> Frequency.WEEKLY
            FrequencyModel.DAILY -> Frequency.DAILY
            FrequencyModel.MONTHLY -> Frequency.MONTHLY
            FrequencyModel.QUARTERLY -> Frequency.QUARTERLY
            FrequencyModel.YEARLY -> Frequency.YEARLY
        },
        grouping = when (grouping) {
            TimeGranularity.LAST_SEVEN_DAYS -> Grouping.LAST_SEVEN_DAYS
            TimeGranularity.MINUTELY -> Grouping.MINUTELY
            TimeGranularity.HOURLY -> Grouping.HOURLY
            TimeGranularity.DAILY -> Grouping.DAILY
            TimeGranularity.WEEKLY -> Grouping.WEEKLY
            TimeGranularity.MONTHLY -> Grouping.MONTHLY
            TimeGranularity.QUARTERLY -> Grouping.QUARTERLY
        },
        type = type?.toAggregationType() ?: AggregationType.LATEST,
        highlightAggregationType = highlightAggregationType?.toAggregationType() ?: AggregationType.LATEST
    )
}
