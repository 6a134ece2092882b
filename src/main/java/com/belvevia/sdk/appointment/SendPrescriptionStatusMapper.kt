/*
 * Maps each status of sending a prescription to home to a lambda that the caller runs later. Ready
 * signals success to the output. ClinicalTokenExpired gets its own output callback instead of the
 * error path. Error goes through the API's error dispatcher.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.booking.domain.output.SendPrescriptionToHomeOutput
import com.belvevia.sdk.appointment.experimental.status.SendPrescriptionToHomeStatus

internal class SendPrescriptionStatusMapper(private val api: AppointmentApiImpl,
                                            private val output: SendPrescriptionToHomeOutput) :
    Function1<SendPrescriptionToHomeStatus, () -> Unit> {

    override fun invoke(status: SendPrescriptionToHomeStatus): () -> Unit {
        return when (status) {
            is SendPrescriptionToHomeStatus.Ready -> {
                { output.onSendPrescriptionsToHomeSuccess() }
            }
            is SendPrescriptionToHomeStatus.ClinicalTokenExpired -> {
                { output.onClinicalTokenExpired() }
            }
            is SendPrescriptionToHomeStatus.Error -> {
                { api.outputErrorDispatcher.dispatch(status.throwable, output) }
            }
            is SendPrescriptionToHomeStatus.Loading -> {
                // Loading maps to no action and throws the API's shared loadingStateError. Loading
                // must be removed before this mapper, or the stream errors.
                throw api.loadingStateError
            }
        }
    }

}
