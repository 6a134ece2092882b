/*
 * Delivers launchpad articles as ArticlePreview summaries rather than full Article objects;
 * failure paths come from the inherited authentication and network interfaces.
 */
package com.belvevia.sdk.healthmanagement.management.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthmanagement.management.domain.response.ArticlePreview

interface GetLaunchpadArticlesOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onLaunchpadArticlesReceived(articles: List<ArticlePreview>)

}
