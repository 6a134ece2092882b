/*
 * Names the two metric input kinds; Gson maps the JSON strings manual and sync onto them.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal enum class InputType {
    @SerializedName("manual")
    MANUAL,

    @SerializedName("sync")
    SYNC
}
