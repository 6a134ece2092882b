/*
 * Models paying for an appointment as a closed set of cases: success and payment failure both
 * return the Appointment, while the two subscription errors carry no data.
 */
package com.belvevia.sdk.payment.pay.domain.response

import com.belvevia.sdk.appointment.booking.domain.response.Appointment

sealed class PayAppointmentResult {
    data class Success(val appointment: Appointment) : PayAppointmentResult()
    object SubscriptionInactiveError : PayAppointmentResult()
    object SubscriptionPaymentMethodIdNullError : PayAppointmentResult()
    data class PaymentError(val appointment: Appointment) : PayAppointmentResult()
}
