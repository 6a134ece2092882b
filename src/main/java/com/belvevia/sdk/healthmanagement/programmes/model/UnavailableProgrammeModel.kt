/*
 * Holds only the content of an unavailable programme, with no id or status.
 */
package com.belvevia.sdk.healthmanagement.programmes.model

import com.google.gson.annotations.SerializedName

data class UnavailableProgrammeModel(
        @SerializedName("content") val programmeContent: ProgrammeContentModel
)
