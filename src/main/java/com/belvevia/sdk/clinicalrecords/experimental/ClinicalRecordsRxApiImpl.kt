/*
 * Implements ClinicalRecordsRxApi by handing back use case instances received through constructor
 * injection, one for each accessor. No method builds, wraps or runs anything, and each accessor
 * returns the same injected object on every call. Any state a use case keeps is therefore shared
 * by all callers of that accessor. The class is internal, so code outside the module reaches it
 * only through the ClinicalRecordsRxApi interface, with the dependency injection graph supplying
 * the five use cases. The accessors return the generic UseCase forms, so each concrete use case
 * class has to implement UseCase with the matching request and status types for these assignments
 * to compile.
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
import com.belvevia.sdk.clinicalrecords.patient.usecase.CheckClinicalTokenExpirationUseCase
import com.belvevia.sdk.clinicalrecords.patient.usecase.GetPatientWithClinicalRecordsUseCase
import com.belvevia.sdk.clinicalrecords.patient.usecase.SavePatientWithClinicalRecordsUseCase
import com.belvevia.sdk.clinicalrecords.pharmacy.usecase.GetPharmaciesUseCase
import com.belvevia.sdk.clinicalrecords.pharmacy.usecase.SavePharmacyUseCase
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.GetPharmaciesRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.SavePharmacyRequest
import com.belvevia.sdk.core.usecase.UseCase

import javax.inject.Inject

/**
 * getPharmacyUseCase holds the GetPharmaciesUseCase instance and is the one returned by
 * getPharmacies.
 */
internal class ClinicalRecordsRxApiImpl @Inject constructor(
    private val checkClinicalTokenExpirationUseCase: CheckClinicalTokenExpirationUseCase,
    private val savePharmacyUseCase: SavePharmacyUseCase,
    private val getPharmacyUseCase: GetPharmaciesUseCase,
    private val getPatientWithClinicalRecordsUseCase: GetPatientWithClinicalRecordsUseCase,
    private val savePatientWithClinicalRecordsUseCase: SavePatientWithClinicalRecordsUseCase
) : ClinicalRecordsRxApi {

    override fun checkClinicalTokenExpiration(): UseCase<CheckClinicalTokenExpirationRequest, CheckClinicalTokenExpirationStatus> =
        checkClinicalTokenExpirationUseCase

    override fun savePharmacy(): UseCase<SavePharmacyRequest, SavePharmacyStatus> = savePharmacyUseCase

    /**
     * Returns the injected GetPharmaciesUseCase as is, without creating a new instance per call.
     */
    override fun getPharmacies(): UseCase<GetPharmaciesRequest, GetPharmaciesStatus> = getPharmacyUseCase

    override fun getPatientWithClinicalRecords(): UseCase<GetPatientWithClinicalRecordsRequest, GetPatientWithClinicalRecordsStatus> =
        getPatientWithClinicalRecordsUseCase

    override fun savePatientWithClinicalRecords(): UseCase<SavePatientWithClinicalRecordsRequest, SavePatientWithClinicalRecordsStatus> =
        savePatientWithClinicalRecordsUseCase

}
