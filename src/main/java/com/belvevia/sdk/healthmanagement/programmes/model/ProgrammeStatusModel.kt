/*
 * Lists the two member programme statuses, which Gson matches to identical JSON strings.
 */
package com.belvevia.sdk.healthmanagement.programmes.model

import com.google.gson.annotations.SerializedName

enum class ProgrammeStatusModel {
    @SerializedName("ENABLED")
    ENABLED,
    @SerializedName("DISABLED")
    DISABLED
}
