/*
 * Carries a delivery type id as an immutable, value-compared use-case request.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetDeliveryTypeRequest(val deliveryTypeId: String) : UseCaseRequest
