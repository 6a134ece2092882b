/*
 * Gson model of a consumer network response, which ConsumerNetworkConfigurationMapper reads into
 * the domain configuration. Id, uuid and name are declared non-null, but Gson's reflective parsing
 * can still leave them null when the JSON omits them.
 */
package com.belvevia.sdk.user.consumernetwork.gateway.network.response

import com.google.gson.annotations.SerializedName

internal data class ConsumerNetworkModel(
    @SerializedName(value = "id") val id: String,
    @SerializedName(value = "uuid") val uuid: String,
    @SerializedName(value = "name") val name: String,
    @SerializedName(value = "insurer_logo") val insurerLogoUrl: String?,
    @SerializedName(value = "partner") val partner: PartnerModel?,
    @SerializedName(value = "consultation_faq_url") val appointmentFaqUrl: String?,
    @SerializedName(value = "face_to_face_consultation_faq_url") val faceToFaceAppointmentFaqUrl: String?,
    @SerializedName(value = "faq_url") val faqUrl: String?,
    @SerializedName(value = "terms_and_conditions_url") val termsAndConditionsUrl: String?,
    @SerializedName(value = "patient_queue_faq_link") val queueFaqUrl: String?
)
