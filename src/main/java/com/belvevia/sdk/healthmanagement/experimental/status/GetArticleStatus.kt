/*
 * Sealed status for getting an article: Ready holds the Article, Loading is one shared instance,
 * and Error carries the failure through ErrorState.
 */
package com.belvevia.sdk.healthmanagement.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthmanagement.management.domain.response.Article

sealed class GetArticleStatus : UseCaseStatus {
    data class Ready(val article: Article) : GetArticleStatus()
    object Loading : GetArticleStatus()
    data class Error(override val throwable: Throwable) : GetArticleStatus(), ErrorState
}
