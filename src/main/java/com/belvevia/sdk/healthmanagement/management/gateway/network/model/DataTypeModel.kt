/*
 * Gson reads a data item's type string into one of these constants; toDataType maps each to the
 * domain DataType.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.DataType
import com.google.gson.annotations.SerializedName

enum class DataTypeModel {

    @SerializedName("metric")
    METRIC,

    @SerializedName("reminder")
    REMINDER,

    @SerializedName("article")
    ARTICLE,

    @SerializedName("cycle_tracker")
    CYCLE_TRACKER,

    @SerializedName("engagement")
    ENGAGEMENT,

    @SerializedName("tip")
    TIP,

    @SerializedName("moods_for_week")
    MOODS_FOR_WEEK,

    @SerializedName("notice")
    NOTICE,

    /**
     * featured_swap is the only JSON name that differs from its constant's name beyond letter
     * case.
     */
    @SerializedName("featured_swap")
    FOOD_SWAPS;

    fun toDataType(): DataType {
        // With no else branch, adding a constant breaks compilation until it is mapped here.
        return when (this) {
            METRIC -> DataType.METRIC
            REMINDER -> DataType.REMINDER
            ARTICLE -> DataType.ARTICLE
            CYCLE_TRACKER -> DataType.CYCLE_TRACKER
            ENGAGEMENT -> DataType.ENGAGEMENT
            TIP -> DataType.TIP
            MOODS_FOR_WEEK -> DataType.MOODS_FOR_WEEK
            NOTICE -> DataType.NOTICE
            FOOD_SWAPS -> DataType.FOOD_SWAPS
        }
    }
}
