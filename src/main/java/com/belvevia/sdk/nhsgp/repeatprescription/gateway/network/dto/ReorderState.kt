/*
 * Reorder states read from "user_template_state", each named exactly as its wire string; the
 * class-level adapter reads them instead of Gson's plain enum handling.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.belvevia.sdk.core.json.EnumDefaultValue
import com.belvevia.sdk.core.json.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
internal enum class ReorderState {
    @SerializedName("REORDER_NOW")
    REORDER_NOW,
    @SerializedName("REORDER_SOON")
    REORDER_SOON,
    @SerializedName("CHECKING_REORDER")
    CHECKING_REORDER,
    @SerializedName("READY_TO_COLLECT")
    READY_TO_COLLECT,
    @SerializedName("FOLLOW_UP_NEEDED")
    FOLLOW_UP_NEEDED,
    @SerializedName("ORDER_NOW")
    ORDER_NOW,
    @SerializedName("ARCHIVED")
    ARCHIVED,
    @SerializedName("COLLECTED")
    COLLECTED,
    /**
     * This is the only constant without a wire name, and the only one marked as the default value.
     */
    @EnumDefaultValue
    UNKNOWN
}
