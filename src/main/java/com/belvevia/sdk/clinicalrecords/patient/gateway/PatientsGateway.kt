/*
 * Declares the patient operations that PatientRepository reads through fetchPatient and writes
 * through updatePatient. Results come either as RxJava Single or Completable streams or from
 * suspend functions, so each caller must use the matching style per call.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway

import com.belvevia.sdk.clinicalrecords.patient.domain.request.AddFamilyMemberGatewayRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.response.GpDetails
import com.belvevia.sdk.clinicalrecords.patient.domain.response.HealthcareIdentifierAttributes
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.clinicalrecords.patient.domain.response.PatientWithClinicalRecords
import com.belvevia.sdk.clinicalrecords.patient.gateway.request.SavePatientWithClinicalRecordsGatewayRequest
import com.belvevia.sdk.user.patient.domain.request.GetExternalIdRequest
import io.reactivex.Completable
import io.reactivex.Single

interface PatientsGateway {
    fun getPatientWithClinicalRecords(id: String): Single<PatientWithClinicalRecords>

    /**
     * Unlike fetchPatient, the return type admits null, so callers must handle a missing patient.
     */
    suspend fun getPatient(id: String): Patient?

    fun updatePatient(patient: Patient): Single<Patient>

    fun savePatientWithClinicalRecords(request: SavePatientWithClinicalRecordsGatewayRequest)
            : Single<PatientWithClinicalRecords>

    fun updateGpDetails(id: String, gpDetails: GpDetails): Single<Patient>

    /**
     * Completable signals only success or failure; no patient data comes back.
     */
    fun deletePatient(id: String): Completable

    fun updateHealthcareIdentifierAttributes(
        id: String,
        attributes: HealthcareIdentifierAttributes
    ): Completable

    fun addFamilyMember(request: AddFamilyMemberGatewayRequest): Single<Patient>

    /**
     * The result is nullable, so callers must handle the case where the given service has no
     * external id.
     */
    suspend fun getExternalId(serviceName: GetExternalIdRequest.ServiceName): String?

    suspend fun fetchPatient(id: String): Patient
}
