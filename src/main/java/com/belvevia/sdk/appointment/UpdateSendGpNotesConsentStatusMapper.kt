/*
 * Translates GP-notes consent statuses into callbacks on an UpdateAppointmentGpConsentOutput,
 * routing errors through the AppointmentApiImpl error dispatcher.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.booking.domain.output.UpdateAppointmentGpConsentOutput
import com.belvevia.sdk.appointment.experimental.status.UpdateSendGpNotesConsentStatus

// Maps each status to the deferred action that reports it to the output.
internal class UpdateSendGpNotesConsentStatusMapper(
  private val apiImpl: AppointmentApiImpl,
  private val output: UpdateAppointmentGpConsentOutput
) : (UpdateSendGpNotesConsentStatus) -> () -> Unit {

  /**
   * Loading throws apiImpl.loadingStateError during mapping instead of returning an action. Ready
   * and Error yield lambdas that reach the output only when invoked.
   */
  override fun invoke(status: UpdateSendGpNotesConsentStatus): () -> Unit = when (status) {
    is UpdateSendGpNotesConsentStatus.Ready ->
      ({ output.onUpdateSendGpConsentSuccess() })

    is UpdateSendGpNotesConsentStatus.Loading ->
      throw apiImpl.loadingStateError

    is UpdateSendGpNotesConsentStatus.Error ->
      ({ apiImpl.outputErrorDispatcher.dispatch(status.throwable, output) })
  }
}
