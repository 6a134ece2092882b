/*
 * Gson reads the JSON strings sum, latest and average into these constants, and toAggregationType
 * maps each one to its domain counterpart.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.AggregationType
import com.google.gson.annotations.SerializedName

enum class AggregationTypeModel {

    @SerializedName("sum")
    SUM,

    @SerializedName("latest")
    LATEST,

    @SerializedName("average")
    AVERAGE;

    fun toAggregationType(): AggregationType {
        return when (this) {
            SUM -> AggregationType.SUM
            LATEST -> AggregationType.LATEST
            AVERAGE -> AggregationType.AVERAGE
        }
    }
}
