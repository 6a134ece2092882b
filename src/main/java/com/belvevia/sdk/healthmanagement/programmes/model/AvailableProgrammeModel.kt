/*
 * Holds one available programme as Gson reads it from JSON: its id, member status and display
 * content.
 */
package com.belvevia.sdk.healthmanagement.programmes.model

import com.google.gson.annotations.SerializedName

data class AvailableProgrammeModel(
        @SerializedName("programme_id") val programmeId: String,
        @SerializedName("member_programme_status") val status: ProgrammeStatusModel,
        @SerializedName("content") val programmeContent: ProgrammeContentModel
)
