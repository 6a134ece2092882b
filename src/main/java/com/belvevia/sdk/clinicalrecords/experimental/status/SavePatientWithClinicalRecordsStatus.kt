/*
 * Models the three states a save of a patient with clinical records can report, as a sealed
 * hierarchy of use-case statuses.
 */
package com.belvevia.sdk.clinicalrecords.experimental.status

import com.belvevia.sdk.clinicalrecords.patient.domain.response.PatientWithClinicalRecords
import com.belvevia.sdk.clinicalrecords.patient.domain.response.SavePatientWithClinicalRecordsError
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class SavePatientWithClinicalRecordsStatus : UseCaseStatus {
    data class Success(val patientWithClinicalRecords: PatientWithClinicalRecords) :
        SavePatientWithClinicalRecordsStatus()

    object Loading : SavePatientWithClinicalRecordsStatus()
    /**
     * Failures arrive as a list of errors rather than one throwable, and this class does not
     * implement ErrorState.
     */
    data class Error(val errors: List<SavePatientWithClinicalRecordsError>) :
        SavePatientWithClinicalRecordsStatus()
}
