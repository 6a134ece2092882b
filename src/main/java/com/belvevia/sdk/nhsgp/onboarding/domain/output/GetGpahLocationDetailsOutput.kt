/*
 * Receives GpahLocationDetails for a requested location, with network errors reported through the
 * inherited core callback.
 */
package com.belvevia.sdk.nhsgp.onboarding.domain.output

import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.nhsgp.onboarding.domain.response.GpahLocationDetails

interface GetGpahLocationDetailsOutput : OutputWithNetworkError {

    fun onGpahLocationDetailsReceived(location: GpahLocationDetails)

}
