/*
 * Callback contract for paying an appointment: it receives the paid appointment and also extends
 * the authentication-error and network-error output interfaces.
 */
package com.belvevia.sdk.payment.pay.domain.output

import com.belvevia.sdk.appointment.booking.domain.response.Appointment
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface PayAppointmentOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onAppointmentPaid(appointment: Appointment)
}
