/*
 * Sealed states for fetching the details of a new appointment: Loading, Ready with
 * NewAppointmentDetails, or Error.
 */
package com.belvevia.sdk.appointment.experimental.status

import com.belvevia.sdk.appointment.booking.domain.response.NewAppointmentDetails
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetNewAppointmentDetailsStatus : UseCaseStatus {
    /**
     * Being a data class, Ready compares equal by its details value.
     */
    data class Ready(val newAppointmentDetails: NewAppointmentDetails) : GetNewAppointmentDetailsStatus()
    object Loading : GetNewAppointmentDetailsStatus()
    data class Error(override val throwable: Throwable) : GetNewAppointmentDetailsStatus(), ErrorState
}
