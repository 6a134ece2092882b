/*
 * Gson target for an error body keyed by flat dotted names like current_gp_details.name, matched
 * as whole literal keys, not nested paths.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.google.gson.annotations.SerializedName

/**
 * Each property is a list of strings, left null when its key is absent.
 */
data class GpSurgeryPatientErrorModel(
    @SerializedName("current_gp_details.name")
    val name: List<String>? = null,
    @SerializedName("current_gp_details.address_first_line")
    val addressFirstLine: List<String>? = null,
    @SerializedName("current_gp_details.address_second_line")
    val addressSecondLine: List<String>? = null,
    @SerializedName("current_gp_details.address_third_line")
    val addressThirdLine: List<String>? = null,
    @SerializedName("current_gp_details.address_post_code")
    val addressPostcode: List<String>? = null,
    @SerializedName("current_gp_details.surgery_name")
    val surgeryName: List<String>? = null
)
