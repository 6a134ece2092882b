package com.belvevia.sdk.payment.plan.gateway.request

import com.belvevia.sdk.appointment.booking.domain.response.DoctorType

/**
 * The details of doctor and patient to get the list of payment plans.
 *
 * @property patientId of the patient for the consultation.
 * @property isMinor true if the patient is minor.
 * @property doctorType for the consultation.
 */
data class GetPaymentPlansGatewayRequest(
    val patientId: String,
    val isMinor: Boolean,
    val doctorType: DoctorType
)
