/*
 * Inputs for paying an appointment; a null paymentCardId sets the request flag to true.
 */
package com.belvevia.sdk.payment.pay.gateway.request

internal data class PayAppointmentGatewayRequest(
    val patientId: String,
    val appointmentId: String,
    val paymentCardId: String?
)
