/*
 * Wraps a GetNewAppointmentDetailsOutput as a plain Kotlin function, so any code that takes a
 * (response) -> Unit callback can hand a fetched response straight to that output.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.booking.domain.output.GetNewAppointmentDetailsOutput
import com.belvevia.sdk.appointment.booking.domain.response.GetNewAppointmentDetailsResponse

internal class NewAppointmentDetailsFetchedReference(
    private val receiver: GetNewAppointmentDetailsOutput
) : Function1<GetNewAppointmentDetailsResponse, kotlin.Unit> {

    override fun invoke(response: GetNewAppointmentDetailsResponse) {
        receiver.onNewAppointmentDetailsFetched(response)
    }

}
