package com.belvevia.sdk.nhsgp.experimental.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

/*
 * Request class for the GetDeliveryPharmaciesUseCase.
 */
object GetDeliveryPharmaciesRequest : UseCaseRequest
