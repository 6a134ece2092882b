/*
 * Callbacks receiving available doctors as DoctorSimple entries, alongside the inherited
 * authentication and network error callbacks.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.appointment.doctor.domain.response.DoctorSimple
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface GetAvailableDoctorsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onDoctorsReceived(doctors: List<DoctorSimple>)
}
