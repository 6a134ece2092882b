/*
 * Receives the result of an eligibility check: the passed and suspended outcomes carry the matched
 * City, while the three failure callbacks carry no data.
 */
package com.belvevia.sdk.nhsgp.onboarding.domain.output

import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.nhsgp.onboarding.domain.response.City

interface CheckEligibilityOutput : OutputWithNetworkError {
    fun handleEligibilityCheckPassed(location: City)
    fun handleSuspendedRegistrations(location: City)
    fun handleCountryValidationFailed()
    fun handlePostCodeValidationFailed()
    fun handleEligibilityCheckFailed()
}
