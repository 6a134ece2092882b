/*
 * Adapts the gateway's guidance content call into a repository fetcher keyed by
 * GuidanceContentGatewayRequest, emitting the Content wrapped in ResourceStatus.Ready.
 */
package com.belvevia.sdk.healthmanagement.management.gateway

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.cache.CacheRepository
import com.belvevia.sdk.healthmanagement.management.domain.response.Content
import com.belvevia.sdk.healthmanagement.management.gateway.request.GuidanceContentGatewayRequest

/**
 * The request is passed to the gateway as is; a failed Single comes out as an Observable error
 * rather than as a status value.
 */
internal class ContentRepository(private val healthManagementGateway: HealthManagementGateway): Repository<GuidanceContentGatewayRequest, Content>(fetcher = { request ->
    healthManagementGateway.getContent(request).map { ResourceStatus.Ready(it) }.toObservable()
}), CacheRepository
