/*
 * Streams onboarding pages for the condition named in each request. applyUseCase passes every
 * request to OnboardingFetcher, which asks the onboarding repository for that condition with the
 * Invalidate command and maps each ResourceStatus to a GetOnboardingStatus via toOnboardingStatus.
 * Repository states map one to one onto Ready, Loading and Error, and any exception thrown in the
 * chain is converted by OnboardingErrorMapper into a last Error value.
 */
package com.belvevia.sdk.healthmanagement.management.usecase

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthmanagement.experimental.status.GetOnboardingStatus
import com.belvevia.sdk.healthmanagement.management.domain.request.GetOnboardingRequest
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingPage
import com.belvevia.sdk.healthmanagement.management.gateway.OnboardingPagesRepository
import com.belvevia.sdk.healthmanagement.management.gateway.request.GetOnboardingGatewayRequest

import io.reactivex.Observable
import io.reactivex.functions.Function

import javax.inject.Inject

internal class GetOnboardingUseCase @Inject constructor(
    private val onboardingRepository: OnboardingPagesRepository
) : AuthenticatedUseCase<GetOnboardingRequest, GetOnboardingStatus>() {

    override fun applyUseCase(
        upstream: Observable<GetOnboardingRequest>
    ): Observable<GetOnboardingStatus> {
        // A new request cancels the repository subscription of the previous one, since switchMap
        // keeps only the latest inner stream.
        return upstream.switchMap(OnboardingFetcher(this))
    }

    class OnboardingFetcher constructor(
        private val useCase: GetOnboardingUseCase
    ) : Function<GetOnboardingRequest, Observable<GetOnboardingStatus>> {

        override fun apply(
            request: GetOnboardingRequest
        ): Observable<GetOnboardingStatus> {
            return useCase
                .onboardingRepository
                .executeAndSubscribe(
                    GetOnboardingGatewayRequest(request.conditionId),
                    RepositoryCommand.Invalidate
                )
                .map(OnboardingStatusMapper(this))
                .onErrorReturn(OnboardingErrorMapper)
        }

        class OnboardingStatusMapper(
            onboardingFetcher: OnboardingFetcher
        ) : Function<ResourceStatus<*>, GetOnboardingStatus> {
            override fun apply(
                status: ResourceStatus<*>
            ): GetOnboardingStatus = toOnboardingStatus(status)
        }

        object OnboardingErrorMapper : Function<Throwable, GetOnboardingStatus> {
            override fun apply(throwable: Throwable): GetOnboardingStatus {
                return GetOnboardingStatus.Error(throwable)
            }
        }
    }

    companion object {

        /**
         * Ready data is cast to a List without checking element types. A non-list value throws
         * ClassCastException inside map, which OnboardingErrorMapper turns into Error.
         */
        fun toOnboardingStatus(status: ResourceStatus<*>): GetOnboardingStatus {
            return when (status) {
                is ResourceStatus.Ready ->
                    GetOnboardingStatus.Ready(status.currentData as List<OnboardingPage>)
                is ResourceStatus.Loading ->
                    GetOnboardingStatus.Loading
                is ResourceStatus.Error ->
                    GetOnboardingStatus.Error(status.error)
            }
        }
    }
}
