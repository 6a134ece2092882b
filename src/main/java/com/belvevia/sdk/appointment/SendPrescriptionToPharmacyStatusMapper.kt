/*
 * Translates prescription-to-pharmacy statuses into callbacks on a
 * SendPrescriptionToPharmacyOutput. It uses the AppointmentApiImpl for its shared loading-state
 * error and its error dispatcher.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.booking.domain.output.SendPrescriptionToPharmacyOutput
import com.belvevia.sdk.appointment.experimental.status.SendPrescriptionToPharmacyStatus

// Maps each status to the deferred action that reports it to the output.
internal class SendPrescriptionToPharmacyStatusMapper(
  private val apiImpl: AppointmentApiImpl,
  private val output: SendPrescriptionToPharmacyOutput
) : (SendPrescriptionToPharmacyStatus) -> () -> Unit {

  /**
   * Loading throws apiImpl.loadingStateError at once rather than returning an action, so only
   * non-loading statuses may be passed in. The other four cases touch the output only when the
   * returned action is run.
   */
  override fun invoke(status: SendPrescriptionToPharmacyStatus): () -> Unit = when (status) {
    is SendPrescriptionToPharmacyStatus.Ready ->
      ({ output.onSendPrescriptionsToPharmacySuccess() })

    is SendPrescriptionToPharmacyStatus.Loading ->
      throw apiImpl.loadingStateError


    is SendPrescriptionToPharmacyStatus.Error ->
      ({ apiImpl.outputErrorDispatcher.dispatch(status.throwable, output) })

    is SendPrescriptionToPharmacyStatus.ClinicalTokenExpired ->
      ({ output.onClinicalTokenExpired() })

    is SendPrescriptionToPharmacyStatus.RejectedPharmacyReselected ->
      ({ output.onRejectedPharmacyReselected() })

  }
}
