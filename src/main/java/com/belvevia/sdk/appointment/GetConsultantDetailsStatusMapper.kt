/*
 * Turns each consultant details status into a lambda that the caller runs later. Ready delivers
 * the consultant details to the output. Error routes the throwable and output through the API's
 * error dispatcher.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.booking.domain.output.GetConsultantDetailsOutput
import com.belvevia.sdk.appointment.experimental.status.GetConsultantDetailsStatus

internal class GetConsultantDetailsStatusMapper(private val api: AppointmentApiImpl,
                                                private val output: GetConsultantDetailsOutput) :
    Function1<GetConsultantDetailsStatus, () -> Unit> {

    override fun invoke(status: GetConsultantDetailsStatus): () -> Unit {
        return when (status) {
            is GetConsultantDetailsStatus.Ready -> {
                { output.onConsultantDetailsLoaded(status.consultantDetails) }
            }
            is GetConsultantDetailsStatus.Error -> {
                { api.outputErrorDispatcher.dispatch(status.throwable, output) }
            }
            is GetConsultantDetailsStatus.Loading -> {
                // Loading maps to no action, so it throws the API's shared loadingStateError.
                // Loading must be removed before this mapper, or the stream errors.
                throw api.loadingStateError
            }
        }
    }

}
