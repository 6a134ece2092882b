/*
 * Declares the entry points of the clinical records module, where each accessor returns a UseCase
 * object typed by its request and its status type rather than doing the work itself. A caller
 * first obtains the use case from one of these methods and then drives it with a request. How the
 * use case runs and reports its status values is decided by the UseCase type.
 */
package com.belvevia.sdk.clinicalrecords.experimental

import com.belvevia.sdk.clinicalrecords.experimental.status.CheckClinicalTokenExpirationStatus
import com.belvevia.sdk.clinicalrecords.experimental.status.GetPatientWithClinicalRecordsStatus
import com.belvevia.sdk.clinicalrecords.experimental.status.GetPharmaciesStatus
import com.belvevia.sdk.clinicalrecords.experimental.status.SavePatientWithClinicalRecordsStatus
import com.belvevia.sdk.clinicalrecords.experimental.status.SavePharmacyStatus
import com.belvevia.sdk.clinicalrecords.patient.domain.request.CheckClinicalTokenExpirationRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.request.GetPatientWithClinicalRecordsRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.request.SavePatientWithClinicalRecordsRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.GetPharmaciesRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.SavePharmacyRequest
import com.belvevia.sdk.core.usecase.UseCase

/**
 * Clinical records module Rx api class
 */
interface ClinicalRecordsRxApi {

    /**
     * The resulting status is one of Valid, Invalid, Loading or Error.
     */
    fun checkClinicalTokenExpiration(): UseCase<CheckClinicalTokenExpirationRequest, CheckClinicalTokenExpirationStatus>

    fun savePharmacy(): UseCase<SavePharmacyRequest, SavePharmacyStatus>

    fun getPharmacies(): UseCase<GetPharmaciesRequest, GetPharmaciesStatus>

    /**
     * Besides Ready, Loading and Error, this use case's status can also report
     * ClinicalTokenExpired.
     */
    fun getPatientWithClinicalRecords(): UseCase<GetPatientWithClinicalRecordsRequest, GetPatientWithClinicalRecordsStatus>

    fun savePatientWithClinicalRecords(): UseCase<SavePatientWithClinicalRecordsRequest, SavePatientWithClinicalRecordsStatus>
}
