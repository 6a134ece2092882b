/*
 * Wraps the demographic fields under a single "demographic" key in the JSON.
 */
package com.belvevia.sdk.user.enrollment.demographics.request

import com.google.gson.annotations.SerializedName

internal data class DemographicRequestModelRoot(
    @SerializedName("demographic")
    val demographic: DemographicRequestModel
)
