/*
 * Defines the states of fetching a patient with clinical records, where ClinicalTokenExpired is a
 * separate outcome from Error and from a Ready result.
 */
package com.belvevia.sdk.clinicalrecords.experimental.status

import com.belvevia.sdk.clinicalrecords.patient.domain.response.PatientWithClinicalRecords
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetPatientWithClinicalRecordsStatus : UseCaseStatus {

    /**
     * The internal constructor lets only this module create Ready, while callers outside it can
     * only read it.
     */
    data class Ready internal constructor(val patientWithClinicalRecords: PatientWithClinicalRecords) :
        GetPatientWithClinicalRecordsStatus()

    object ClinicalTokenExpired : GetPatientWithClinicalRecordsStatus()

    object Loading : GetPatientWithClinicalRecordsStatus()

    data class Error internal constructor(override val throwable: Throwable) : GetPatientWithClinicalRecordsStatus(),
        ErrorState
}
