/*
 * Turns the launchpad article payload into a list of domain previews by converting each element of
 * its articles list in order, so an empty articles list yields an empty list.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network

import com.belvevia.sdk.healthmanagement.management.domain.response.ArticlePreview
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.ArticlePreviewModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.ArticlePreviewsModel

import io.reactivex.functions.Function

internal object ArticlePreviewListMapper : Function<ArticlePreviewsModel, List<ArticlePreview>> {
    override fun apply(articlePreviewsModel: ArticlePreviewsModel) =
        articlePreviewsModel.articles.map(ArticlePreviewModel::toArticlePreview)
}
