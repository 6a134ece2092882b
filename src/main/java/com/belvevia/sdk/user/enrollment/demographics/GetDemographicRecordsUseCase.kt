/*
 * Runs each demographic-records request through the repository and turns its resource updates and
 * failures into demographic status values.
 */
package com.belvevia.sdk.user.enrollment.demographics

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.user.enrollment.demographics.DemographicsRepository
import com.belvevia.sdk.user.enrollment.domain.request.GetDemographicRecordsRequest
import com.belvevia.sdk.user.experimental.status.GetDemographicRecordsStatus

import io.reactivex.Observable

import javax.inject.Inject

class GetDemographicRecordsUseCase @Inject constructor(
    private val demographicRepository: DemographicsRepository
) : UseCase<GetDemographicRecordsRequest, GetDemographicRecordsStatus> {

    /**
     * switchMap drops the previous request's stream when a new request arrives, so only the latest
     * request emits; a failure ends just that inner stream, as an Error status.
     */
    override fun apply(upstream: Observable<GetDemographicRecordsRequest>) =
        upstream.switchMap { request ->
            demographicRepository.executeAndSubscribe(Unit, request.repositoryCommand)
                .map(ResourceStatusMapper)
                .onErrorResumeNext(ErrorStatusMapper)
        }
}
