/*
 * Gson wrapper for a response holding a list under the "demographics" key.
 */
package com.belvevia.sdk.user.enrollment.demographics.response

import com.google.gson.annotations.SerializedName

internal data class DemographicsModel(
    @SerializedName("demographics")
    val demographics: List<DemographicModel>
)
