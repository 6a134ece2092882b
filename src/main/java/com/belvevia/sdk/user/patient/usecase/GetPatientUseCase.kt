/*
 * Turns each GetPatientRequest into a stream of GetPatientStatus values. It runs the patient
 * repository with the request's patient id and command, then maps each ResourceStatus it emits.
 */
package com.belvevia.sdk.user.patient.usecase

import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientRepository
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.user.experimental.status.GetPatientStatus
import com.belvevia.sdk.user.patient.domain.request.GetPatientRequest

import io.reactivex.Observable

import javax.inject.Inject

internal class GetPatientUseCase @Inject constructor(
    private val patientRepository: PatientRepository
) : AuthenticatedUseCase<GetPatientRequest, GetPatientStatus>() {

    override fun applyUseCase(upstream: Observable<GetPatientRequest>): Observable<GetPatientStatus> {
        // switchMap cancels the previous request's repository stream when a new request arrives. A
        // thrown error becomes one Error status that ends only this inner stream.
        return upstream.switchMap { getPatientRequest ->
            patientRepository.executeAndSubscribe(getPatientRequest.patientId, getPatientRequest.repositoryCommand)
                .map { it.toGetPatientStatus() }
                .onErrorResumeNext { throwable: Throwable ->
                    Observable.just(GetPatientStatus.Error(throwable))
                }
        }
    }

    /**
     * Loading keeps currentData, so callers can show data already held while a load runs; Error
     * keeps only the error.
     */
    private fun ResourceStatus<Patient>.toGetPatientStatus(): GetPatientStatus {
        return when (this) {
            is ResourceStatus.Ready -> GetPatientStatus.Ready(currentData)
            is ResourceStatus.Loading -> GetPatientStatus.Loading(currentData)
            is ResourceStatus.Error -> GetPatientStatus.Error(error)
        }
    }
}
