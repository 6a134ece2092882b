/*
 * Lists the metric item statuses with their JSON strings. UNKNOWN has no JSON string and carries
 * the project's EnumDefaultValue marker instead.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.core.json.EnumDefaultValue
import com.google.gson.annotations.SerializedName

enum class MetricItemStatus {
    @SerializedName("reported")
    REPORTED,

    @SerializedName("incomplete")
    INCOMPLETE,

    @SerializedName("complete")
    COMPLETE,

    @SerializedName("taking_medication")
    TAKING_MEDICATION,

    @SerializedName("not_applicable")
    NOT_APPLICABLE,

    @SerializedName("vaccinated")
    VACCINATED,

    @EnumDefaultValue
    UNKNOWN
}
