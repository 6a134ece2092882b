/*
 * Delivers the fetched guidance Content in one call; authentication and network failures are
 * handled through the two inherited output interfaces.
 */
package com.belvevia.sdk.healthmanagement.management.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthmanagement.management.domain.response.Content

interface GetGuidanceContentOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onContentsFetched(content: Content)

}
