/*
 * Callback contract for fetching a single HealthCategory. It is the one-item counterpart of the
 * list-based categories output, with the same error types.
 */
package com.belvevia.sdk.healthcheck.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory

interface GetHealthCategoryOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onHealthCategoryFetched(healthCategory: HealthCategory)
}
