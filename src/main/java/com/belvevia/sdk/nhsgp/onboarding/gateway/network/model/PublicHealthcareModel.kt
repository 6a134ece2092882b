/*
 * Carries the public healthcare part of the registration status: a remote status, an optional
 * warning and whether the patient said they are new.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.model

import com.belvevia.sdk.user.enrollment.demographics.response.DemographicRemoteStatus

import com.google.gson.annotations.SerializedName

internal data class PublicHealthcareModel(
    @SerializedName("status")
    val status: DemographicRemoteStatus,
    @SerializedName("warning")
    val warning: PublicHealthcareWarning?,
    @SerializedName("patient_indicated_new")
    val patientIndicatedNew: Boolean
) {
    /**
     * Lists every property, including a null warning.
     */
    override fun toString(): String {
        return "PublicHealthcareModel(status=$status, warning=$warning, patientIndicatedNew=$patientIndicatedNew)"
    }
}
