/*
 * Optional public healthcare answers nested in the registration body.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.request

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers set only known answers; ukArrivalDate serializes as
 * "arrival_date".
 */
internal data class PatientPublicHealthcareDetailsRequestModel(

    @SerializedName("arrival_date")
    val ukArrivalDate: String? = null,

    @SerializedName("armed_forces_enlisting_date")
    val armedForcesEnlistingDate: String? = null,

    @SerializedName("disability")
    val disability: String? = null,

    @SerializedName("new_to_nhs")
    val newToNhs: Boolean? = null
)
