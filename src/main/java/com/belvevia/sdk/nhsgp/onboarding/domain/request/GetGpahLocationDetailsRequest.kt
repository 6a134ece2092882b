/*
 * Carries the city id whose GpahLocationDetails are requested.
 */
package com.belvevia.sdk.nhsgp.onboarding.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetGpahLocationDetailsRequest(val cityId: String) : UseCaseRequest
