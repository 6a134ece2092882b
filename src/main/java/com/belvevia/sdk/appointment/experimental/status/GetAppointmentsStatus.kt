/*
 * Sealed states for fetching appointments: Loading, Ready carrying the AppointmentListItem list,
 * or Error.
 */
package com.belvevia.sdk.appointment.experimental.status

import com.belvevia.sdk.appointment.booking.domain.response.AppointmentListItem
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetAppointmentsStatus : UseCaseStatus {
    data class Ready(val appointments: List<AppointmentListItem>) : GetAppointmentsStatus()
    object Loading : GetAppointmentsStatus()
    /**
     * Also implements ErrorState, so code that handles errors generically can read the throwable.
     */
    data class Error(override val throwable: Throwable) : GetAppointmentsStatus(), ErrorState
}
