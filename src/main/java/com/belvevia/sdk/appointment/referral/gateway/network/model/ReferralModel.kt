/*
 * Gson model for a full referral response, grouping appointment, specialism, patient, consultant
 * and plan models. Only plan and hasPathologyTests are nullable, so only those keys may be absent.
 */
package com.belvevia.sdk.appointment.referral.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class ReferralModel(
    @SerializedName("id") val id: String,
    @SerializedName("appointment") val appointment: ReferralAppointmentModel,
    @SerializedName("specialism") val specialism: SpecialismModel,
    @SerializedName("patient") val patient: ReferralPatientModel,
    @SerializedName("consultant") val consultant: ConsultantModel,
    @SerializedName("plan") val plan: PlanModel?,
    @SerializedName("has_pathology_tests") val hasPathologyTests: Boolean?
)
