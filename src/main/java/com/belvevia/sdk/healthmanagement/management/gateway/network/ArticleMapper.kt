/*
 * Adapts ArticleModel.toArticle to an RxJava Function, so a Single carrying the network article
 * model can be mapped to the domain Article.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network

import com.belvevia.sdk.healthmanagement.management.domain.response.Article
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.ArticleModel

import io.reactivex.functions.Function

internal object ArticleMapper : Function<ArticleModel, Article> {
    override fun apply(articleModel: ArticleModel) = articleModel.toArticle()
}
