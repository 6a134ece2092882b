/*
 * Turns a payment response into an Appointment by copying the response's top-level currency and
 * price into its nested appointment model, then handing that copy to AppointmentMapper.
 */
package com.belvevia.sdk.payment.pay.gateway.network.mapper

import com.belvevia.sdk.appointment.booking.domain.response.Appointment
import com.belvevia.sdk.appointment.booking.gateway.network.mapper.AppointmentMapper
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.payment.pay.gateway.network.response.PayAppointmentResponseModel

import javax.inject.Inject

internal class PayAppointmentMapper @Inject constructor(
    private val appointmentMapper: AppointmentMapper
) : Mapper<Any, Appointment> {
    /**
     * The unchecked cast throws ClassCastException for any input that is not a
     * PayAppointmentResponseModel.
     */
    override fun map(from: Any) = mapAppointment(from as PayAppointmentResponseModel)

    /**
     * copy builds a new model, so the nested one is left unchanged and only currencyCode and price
     * are overridden before mapping.
     */
    fun mapAppointment(from: PayAppointmentResponseModel): Appointment =
        appointmentMapper.map(
            from.appointment.copy(
                currencyCode = from.currencyCode,
                price = from.price
            )
        )
}
