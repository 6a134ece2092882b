/*
 * Wraps the gateway's one-shot article call as a repository fetcher keyed by
 * GetArticleGatewayRequest, turning each fetched Article into a ResourceStatus.Ready emission.
 */
package com.belvevia.sdk.healthmanagement.management.gateway

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.cache.CacheRepository
import com.belvevia.sdk.healthmanagement.management.domain.response.Article
import com.belvevia.sdk.healthmanagement.management.gateway.request.GetArticleGatewayRequest

/**
 * The Single becomes an Observable of one Ready value; a gateway error skips map and reaches
 * subscribers as onError, not as a status.
 */
internal class ArticleRepository(private val healthManagementGateway: HealthManagementGateway) :
    Repository<GetArticleGatewayRequest, Article>(fetcher = { request ->
        healthManagementGateway.getArticle(request).map { ResourceStatus.Ready(it) }.toObservable()
    }), CacheRepository
