/*
 * Sealed set of states for fetching launchpad article previews, so a when over it must handle each
 * of Loading, Ready and Error.
 */
package com.belvevia.sdk.healthmanagement.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthmanagement.management.domain.response.ArticlePreview

sealed class GetLaunchpadArticlesStatus : UseCaseStatus {

    /**
     * When we are initially loading the articles
     */
    object Loading : GetLaunchpadArticlesStatus()

    data class Ready(
        val articles: List<ArticlePreview>
    ) : GetLaunchpadArticlesStatus()

    /**
     * Carries the failure through the throwable property that ErrorState declares.
     */
    data class Error(override val throwable: Throwable) : GetLaunchpadArticlesStatus(), ErrorState
}
