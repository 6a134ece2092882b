/*
 * Callback contract for fetching every health category at once, delivered as a list and also typed
 * as an authentication-error and network-error output.
 */
package com.belvevia.sdk.healthcheck.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory

interface GetHealthCategoriesOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onHealthCategoriesFetched(healthCategories: List<HealthCategory>)
}
