/*
 * Receives the loaded list of eligible cities, or an authentication or network error through the
 * inherited core callbacks.
 */
package com.belvevia.sdk.nhsgp.onboarding.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.nhsgp.onboarding.domain.response.City

interface GetEligibleCitiesOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onEligibleCitiesLoaded(cities: List<City>)

}
