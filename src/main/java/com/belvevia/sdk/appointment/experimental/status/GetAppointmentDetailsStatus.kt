/*
 * Sealed UseCaseStatus states for fetching one appointment's details: loading, ready with the
 * Appointment, or an Error carrying its throwable through ErrorState.
 */
package com.belvevia.sdk.appointment.experimental.status

import com.belvevia.sdk.appointment.booking.domain.response.Appointment
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetAppointmentDetailsStatus : UseCaseStatus {

    data class Ready(val appointment: Appointment) : GetAppointmentDetailsStatus()

    object Loading : GetAppointmentDetailsStatus()

    data class Error(override val throwable: Throwable) : GetAppointmentDetailsStatus(),
        ErrorState
}
