/*
 * Carries the id of the single article to fetch.
 */
package com.belvevia.sdk.healthmanagement.management.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetArticleRequest(
    val articleId: String
) : UseCaseRequest
