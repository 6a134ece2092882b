/*
 * Loads a patient together with clinical records for the patient id in each request and turns the
 * outcome into statuses. It emits Loading first, then Ready with the loaded data. If the gateway
 * fails, it emits ClinicalTokenExpired or Error instead. A new request cancels the previous load
 * through switchMap.
 */
package com.belvevia.sdk.clinicalrecords.patient.usecase

import com.belvevia.sdk.clinicalrecords.experimental.status.GetPatientWithClinicalRecordsStatus
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.ClinicalTokenExpiredException
import com.belvevia.sdk.clinicalrecords.patient.domain.request.GetPatientWithClinicalRecordsRequest
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsGateway
import com.belvevia.sdk.core.usecase.UseCase
import io.reactivex.Observable
import javax.inject.Inject

internal class GetPatientWithClinicalRecordsUseCase @Inject constructor(
    private val patientsGateway: PatientsGateway
) : UseCase<GetPatientWithClinicalRecordsRequest, GetPatientWithClinicalRecordsStatus> {

    override fun apply(
        upstream: Observable<GetPatientWithClinicalRecordsRequest>
    ): Observable<GetPatientWithClinicalRecordsStatus> =
        upstream.switchMap {
            // onErrorReturn sits after startWith, so a failure still follows Loading. The failure
            // ends this request's inner stream with one status instead of erroring the outer
            // stream.
            patientsGateway.getPatientWithClinicalRecords(it.patientId)
                .map<GetPatientWithClinicalRecordsStatus> {
                    GetPatientWithClinicalRecordsStatus.Ready(it)
                }
                .toObservable()
                .startWith(GetPatientWithClinicalRecordsStatus.Loading)
                .onErrorReturn { exception ->
                    when (exception) {
                        is ClinicalTokenExpiredException ->
                            GetPatientWithClinicalRecordsStatus.ClinicalTokenExpired
                        else -> GetPatientWithClinicalRecordsStatus.Error(exception)
                    }
                }
        }
}
