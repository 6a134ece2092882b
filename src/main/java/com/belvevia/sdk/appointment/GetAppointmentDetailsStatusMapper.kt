/*
 * Turns each appointment details status into a deferred action and runs nothing itself. Ready
 * yields a lambda that hands the appointment to the output. Error yields one that passes the
 * throwable and output to the API's error dispatcher.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentDetailsOutput
import com.belvevia.sdk.appointment.experimental.status.GetAppointmentDetailsStatus

internal class GetAppointmentDetailsStatusMapper(private val api: AppointmentApiImpl,
                                                 private val output: GetAppointmentDetailsOutput) :
    Function1<GetAppointmentDetailsStatus, () -> Unit> {

    override fun invoke(status: GetAppointmentDetailsStatus): () -> Unit {
        return when (status) {
            is GetAppointmentDetailsStatus.Ready -> {
                { output.onFetchAppointmentSuccess(status.appointment) }
            }
            is GetAppointmentDetailsStatus.Loading -> {
                // Loading has no action to build, so it throws the API's shared loadingStateError.
                // Loading must be removed before mapping, or the stream errors.
                throw api.loadingStateError
            }
            is GetAppointmentDetailsStatus.Error -> {
                { api.outputErrorDispatcher.dispatch(status.throwable, output) }
            }
        }
    }

}
