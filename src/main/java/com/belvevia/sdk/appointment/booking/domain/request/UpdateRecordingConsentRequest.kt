/*
 * Pairs an appointment id with its recording-consent flag, typed as both Request and
 * UseCaseRequest.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest

data class UpdateRecordingConsentRequest(val appointmentId: String, val recordingConsent: Boolean) : Request,
  UseCaseRequest
