/*
 * Loads guidance content for a metric id through the content repository and turns each repository
 * status into a GetGuidanceContentStatus. Requests are first mapped to gateway requests on the
 * outer stream, then switchMap starts one repository subscription per request and disposes the
 * previous one. Unlike the article flow, no repository command is passed here.
 */
package com.belvevia.sdk.healthmanagement.management.usecase

import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthmanagement.experimental.status.GetGuidanceContentStatus
import com.belvevia.sdk.healthmanagement.management.domain.request.GetGuidanceContentRequest
import com.belvevia.sdk.healthmanagement.management.domain.response.Content
import com.belvevia.sdk.healthmanagement.management.gateway.ContentRepository
import com.belvevia.sdk.healthmanagement.management.gateway.request.GuidanceContentGatewayRequest
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

internal class GetGuidanceContentUseCase @Inject constructor(private val guidanceContentRepository: ContentRepository) :
    AuthenticatedUseCase<GetGuidanceContentRequest, GetGuidanceContentStatus>() {
    override fun applyUseCase(upstream: Observable<GetGuidanceContentRequest>): Observable<GetGuidanceContentStatus> =
        upstream.map(GuidanceRequestToCommandMapper.REQUEST_MAPPER)
            .switchMap(GuidanceContentFetchFunction(this))

    private class GuidanceRequestToCommandMapper : Function<GetGuidanceContentRequest, GuidanceContentGatewayRequest> {
        override fun apply(request: GetGuidanceContentRequest): GuidanceContentGatewayRequest {
            return GuidanceContentGatewayRequest(request.metricId)
        }

        companion object {
            val REQUEST_MAPPER = GuidanceRequestToCommandMapper()
        }
    }

    private class GuidanceContentFetchFunction(private val useCase: GetGuidanceContentUseCase) :
        Function<GuidanceContentGatewayRequest, Observable<GetGuidanceContentStatus>> {
        override fun apply(request: GuidanceContentGatewayRequest): Observable<GetGuidanceContentStatus> {
            return useCase.guidanceContentRepository
                .executeAndSubscribe(request)
                .map(GuidanceStatusMapper(this))
                .onErrorReturn(GuidanceErrorMapper.ERROR_MAPPER)
        }
    }

    private class GuidanceStatusMapper(clickFunction: GuidanceContentFetchFunction) :
        Function<ResourceStatus<*>, GetGuidanceContentStatus> {
        override fun apply(resourceStatus: ResourceStatus<*>): GetGuidanceContentStatus {
            return toGuidanceContentStatus(resourceStatus)
        }
    }

    private class GuidanceErrorMapper : Function<Throwable, GetGuidanceContentStatus> {
        override fun apply(throwable: Throwable): GetGuidanceContentStatus {
            return GetGuidanceContentStatus.Error(throwable)
        }

        companion object {
            val ERROR_MAPPER = GuidanceErrorMapper()
        }
    }

    companion object {
        private fun toGuidanceContentStatus(status: ResourceStatus<*>): GetGuidanceContentStatus {
            // The when has no else branch, so it compiles only while these three branches cover
            // every ResourceStatus subtype; adding a subtype breaks the build here.
            return when (status) {
                is ResourceStatus.Loading -> GetGuidanceContentStatus.Loading
                is ResourceStatus.Ready -> GetGuidanceContentStatus.Ready(status.currentData as Content)
                is ResourceStatus.Error -> GetGuidanceContentStatus.Error(status.error)
            }
        }
    }
}
