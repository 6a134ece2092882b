/*
 * Gson maps the JSON strings "progress" and "thresholds" to these two constants.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal enum class ReferenceValueTypeModel {
    @SerializedName("progress")
    PROGRESS,

    @SerializedName("thresholds")
    THRESHOLDS
}
