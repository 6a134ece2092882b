/*
 * Success delivers one fetched Article; authentication and network failures are reported through
 * the two inherited output interfaces instead.
 */
package com.belvevia.sdk.healthmanagement.management.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthmanagement.management.domain.response.Article

interface GetArticleOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onArticleReceived(article: Article)

}
