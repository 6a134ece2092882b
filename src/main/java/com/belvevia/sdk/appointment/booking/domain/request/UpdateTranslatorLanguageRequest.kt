/*
 * Carries an appointment id and an optional language code into a use case.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class UpdateTranslatorLanguageRequest(val appointmentId: String, val languageCode: String?) : UseCaseRequest
