/*
 * Use-case request that pairs an appointment id with its GP-notes consent flag.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class UpdateSendGpNotesConsentRequest(val appointmentId: String, val sendGPNotesConsent: Boolean) :
  UseCaseRequest
