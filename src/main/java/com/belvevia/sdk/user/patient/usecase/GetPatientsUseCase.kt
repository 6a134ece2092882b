/*
 * Streams the patients list as GetPatientsStatus values. For each request it runs the patients
 * repository with Unit as the key and the request's command.
 */
package com.belvevia.sdk.user.patient.usecase

import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsRepository
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.user.experimental.status.GetPatientsStatus
import com.belvevia.sdk.user.patient.domain.request.GetPatientsRequest

import io.reactivex.Observable

import javax.inject.Inject

internal class GetPatientsUseCase @Inject constructor(
    private val patientsRepository: PatientsRepository
) : AuthenticatedUseCase<GetPatientsRequest, GetPatientsStatus>() {

    override fun applyUseCase(upstream: Observable<GetPatientsRequest>): Observable<GetPatientsStatus> {
        // A newer request replaces the current repository stream. A thrown error ends that stream
        // with a single Error status, while upstream requests keep flowing.
        return upstream.switchMap { request ->
            patientsRepository.executeAndSubscribe(Unit, request.repositoryCommand)
                .map {
                    // Ready and Loading both carry currentData through; a ResourceStatus.Error
                    // emission maps to the same Error status as a thrown error.
                    when (it) {
                        is ResourceStatus.Ready -> GetPatientsStatus.Ready(it.currentData)
                        is ResourceStatus.Loading -> GetPatientsStatus.Loading(it.currentData)
                        is ResourceStatus.Error -> GetPatientsStatus.Error(it.error)
                    }
                }
                .onErrorResumeNext { throwable: Throwable -> Observable.just(GetPatientsStatus.Error(throwable)) }
        }
    }
}
