package com.belvevia.sdk.payment.subscription.gateway.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every price is a Double, with a separate price and minor_price and one price per appointment
 * type. Only subtitle and currency are nullable.
 */
internal data class PlanModel(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subTitle: String?,
    @SerializedName("currency") val currencyCode: String?,
    @SerializedName("price") val price: Double,
    @SerializedName("minor_price") val minorPrice: Double,
    @SerializedName("gp_appointment_price") val gpAppointmentPrice: Double,
    @SerializedName("specialist_appointment_price") val specialistAppointmentPrice: Double,
    @SerializedName("therapist_appointment_price") val therapistAppointmentPrice: Double,
    @SerializedName("triage_nurse_appointment_price") val triageNurseAppointmentPrice: Double,
    @SerializedName("senior_nurse_appointment_price") val seniorNurseAppointmentPrice: Double,
    @SerializedName("dietitian_appointment_price") val dietitianAppointmentPrice: Double,
    @SerializedName("is_default") val isDefaultPlan: Boolean,
    @SerializedName("order_index") val orderIndex: Int
)
