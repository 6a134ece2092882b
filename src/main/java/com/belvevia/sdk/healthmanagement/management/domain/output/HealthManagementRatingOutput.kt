/*
 * Success carries no data, only a completion signal; failures use the inherited authentication and
 * network error interfaces.
 */
package com.belvevia.sdk.healthmanagement.management.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface HealthManagementRatingOutput : OutputWithAuthenticationError,
    OutputWithNetworkError {
    fun onHealthManagementRatingComplete()
}
