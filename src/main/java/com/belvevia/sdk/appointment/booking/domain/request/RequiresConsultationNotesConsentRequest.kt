/*
 * Carries a patient id as an immutable, value-compared use-case request.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class RequiresConsultationNotesConsentRequest(val patientId: String) : UseCaseRequest
