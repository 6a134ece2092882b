/*
 * Fetches onboarding questions for a condition id from the repository, passing an Invalidate
 * command, and maps each emitted ResourceStatus to a GetOnboardingQuestionsStatus. switchMap keeps
 * only the newest request's repository stream active. The status mapper and error handler run
 * inside each request's stream, so failures end that stream with an Error status while the outer
 * stream keeps serving requests.
 */
package com.belvevia.sdk.healthmanagement.management.usecase

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthmanagement.experimental.status.GetOnboardingQuestionsStatus
import com.belvevia.sdk.healthmanagement.management.domain.request.GetOnboardingQuestionsRequest
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingQuestion
import com.belvevia.sdk.healthmanagement.management.gateway.OnboardingQuestionsRepository
import com.belvevia.sdk.healthmanagement.management.gateway.request.GetOnboardingQuestionsGatewayRequest
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

internal class GetOnboardingQuestionsUseCase @Inject constructor(private val onboardingQuestionsRepository: OnboardingQuestionsRepository) :
    AuthenticatedUseCase<GetOnboardingQuestionsRequest, GetOnboardingQuestionsStatus>() {
    override fun applyUseCase(upstream: Observable<GetOnboardingQuestionsRequest>): Observable<GetOnboardingQuestionsStatus> {
        return upstream
            .switchMap(OnboardingFetchFunction(this))
    }

    private class OnboardingFetchFunction(private val useCase: GetOnboardingQuestionsUseCase) :
        Function<GetOnboardingQuestionsRequest, Observable<GetOnboardingQuestionsStatus>> {
        override fun apply(request: GetOnboardingQuestionsRequest): Observable<GetOnboardingQuestionsStatus> {
            // The fetch function reaches the repository through the use case it was given, since
            // it is a nested class without an outer instance.
            return useCase.onboardingQuestionsRepository
                .executeAndSubscribe(GetOnboardingQuestionsGatewayRequest(request.conditionId), RepositoryCommand.Invalidate)
                .map(OnboardingStatusMapper(this))
                .onErrorResumeNext(OnboardingErrorMapper.ERROR_MAPPER)
        }
    }

    private class OnboardingStatusMapper(clickFunction: OnboardingFetchFunction) :
        Function<ResourceStatus<*>, GetOnboardingQuestionsStatus> {
        override fun apply(status: ResourceStatus<*>): GetOnboardingQuestionsStatus {
            return toOnboardingQuestionsStatus(status)
        }
    }

    private class OnboardingErrorMapper : Function<Throwable, Observable<GetOnboardingQuestionsStatus>> {
        override fun apply(throwable: Throwable): Observable<GetOnboardingQuestionsStatus> {
            // The returned stream emits that one Error and completes, which also completes this
            // request's inner stream.
            return Observable.just(GetOnboardingQuestionsStatus.Error(throwable))
        }

        companion object {
            /**
             * Holds no state, so every fetch reuses this instance.
             */
            val ERROR_MAPPER = OnboardingErrorMapper()
        }
    }

    companion object {
        /**
         * The List cast only checks that currentData is a List. Element types are erased and go
         * unchecked. A non-List throws, and that reaches the error mapper as Error.
         */
        private fun toOnboardingQuestionsStatus(status: ResourceStatus<*>): GetOnboardingQuestionsStatus {
            // A repository Error status is passed on without ending the stream, unlike a thrown
            // error, which goes through OnboardingErrorMapper.
            return when (status) {
                is ResourceStatus.Loading -> GetOnboardingQuestionsStatus.Loading
                is ResourceStatus.Ready -> GetOnboardingQuestionsStatus.Ready(
                    status.currentData as List<OnboardingQuestion>
                )
                is ResourceStatus.Error -> GetOnboardingQuestionsStatus.Error(status.error)
            }
        }
    }
}
