/*
 * Translates recording-consent statuses into callbacks on an UpdateRecordingConsentOutput, routing
 * errors through the AppointmentApiImpl error dispatcher.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.booking.domain.output.UpdateRecordingConsentOutput
import com.belvevia.sdk.appointment.experimental.status.UpdateRecordingConsentStatus

// Maps each status to the deferred action that reports it to the output.
internal class UpdateRecordingConsentStatusMapper(
  private val apiImpl: AppointmentApiImpl,
  private val output: UpdateRecordingConsentOutput
) : (UpdateRecordingConsentStatus) -> () -> Unit {

  /**
   * Loading throws apiImpl.loadingStateError during mapping instead of returning an action. Ready
   * and Error produce lambdas that call the output only when they are run.
   */
  override fun invoke(status: UpdateRecordingConsentStatus): () -> Unit = when (status) {
    is UpdateRecordingConsentStatus.Ready ->
      ({ output.onUpdateRecordingConsentSuccess() })

    is UpdateRecordingConsentStatus.Loading ->
      throw apiImpl.loadingStateError

    is UpdateRecordingConsentStatus.Error ->
      ({ apiImpl.outputErrorDispatcher.dispatch(status.throwable, output) })
  }
}
