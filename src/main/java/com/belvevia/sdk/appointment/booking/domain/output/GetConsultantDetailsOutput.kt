/*
 * Callbacks receiving one consultant's details as a DoctorExtended, the same type
 * GetDoctorDetailsOutput uses, plus the inherited error callbacks.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.appointment.doctor.domain.response.DoctorExtended
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface GetConsultantDetailsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onConsultantDetailsLoaded(consultant: DoctorExtended)
}
