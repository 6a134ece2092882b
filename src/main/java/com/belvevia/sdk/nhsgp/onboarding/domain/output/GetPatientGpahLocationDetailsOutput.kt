/*
 * Receives a patient's GpahLocationDetails through onPatientCityDetailsReceived, or an
 * authentication or network error through the inherited core callbacks.
 */
package com.belvevia.sdk.nhsgp.onboarding.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.nhsgp.onboarding.domain.response.GpahLocationDetails

interface GetPatientGpahLocationDetailsOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onPatientCityDetailsReceived(location: GpahLocationDetails)

}
