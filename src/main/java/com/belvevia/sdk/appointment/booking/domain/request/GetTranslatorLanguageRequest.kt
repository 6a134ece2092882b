package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

/**
 * Request used when get the translator languages
 */
object GetTranslatorLanguageRequest : UseCaseRequest
