/*
 * Carries a consultant id as an immutable, value-compared use-case request.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetConsultantDetailsRequest(val consultantId: String) : UseCaseRequest
