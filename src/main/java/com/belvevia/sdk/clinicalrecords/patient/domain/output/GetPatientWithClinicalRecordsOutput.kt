/*
 * Receiver for a fetch of a patient with clinical records. The loaded record arrives through one
 * callback and an expired clinical token through another, while authentication and network
 * failures come through the inherited interfaces.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.output

import com.belvevia.sdk.clinicalrecords.patient.domain.response.PatientWithClinicalRecords
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetPatientWithClinicalRecordsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onPatientWithClinicalRecordsReceived(patientWithClinicalRecords: PatientWithClinicalRecords)
    fun onClinicalTokenExpired()
}
