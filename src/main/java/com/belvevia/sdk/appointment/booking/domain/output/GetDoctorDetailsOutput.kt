/*
 * Output that GetDoctorDetailsInteractor casts to, receiving the gateway's DoctorExtended on the
 * main scheduler. Failures are handed to OutputErrorDispatcher together with this output.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.appointment.doctor.domain.response.DoctorExtended
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface GetDoctorDetailsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onGetDoctorSuccess(doctorExtended: DoctorExtended)
}
