/*
 * Binds each operation of the reactive user API to a use case that dependency injection provides,
 * so every getter but one returns the same injected instance on each call. getLoggedInPatient
 * instead calls an extension on the second-version user API each time it is called, so whether
 * callers share one transformer depends on that extension.
 */
package com.belvevia.sdk.user.experimental

import com.belvevia.sdk.user.UserV2Api
import com.belvevia.sdk.user.getRxLoggedInPatient
import com.belvevia.sdk.user.address.getaddresses.GetAddressesUseCase
import com.belvevia.sdk.user.configuration.patient.SessionConfigurationUseCase
import com.belvevia.sdk.user.enrollment.demographics.GetDemographicRecordsUseCase
import com.belvevia.sdk.user.enrollment.demographics.SaveHealthcareIdentifierUseCase
import com.belvevia.sdk.user.enrollment.demographics.SendDemographicUseCase
import com.belvevia.sdk.user.idverification.usecase.GetIdentityVerificationStatusUseCase
import com.belvevia.sdk.user.patient.usecase.DeletePatientUseCase
import com.belvevia.sdk.user.patient.usecase.GetPatientUseCase
import com.belvevia.sdk.user.patient.usecase.GetPatientsUseCase
import com.belvevia.sdk.user.patient.usecase.SavePatientUseCase

import javax.inject.Inject

/**
 * The class is internal, so code outside the module reaches these operations only through
 * UserRxApi; the injector must be able to build all eleven dependencies before any operation is
 * usable.
 */
internal class UserRxApiImpl @Inject constructor(
    private val loadSessionConfigurationUseCase: SessionConfigurationUseCase,
    private val getPatientUseCase: GetPatientUseCase,
    private val getPatientsUseCase: GetPatientsUseCase,
    private val identityVerificationStatusUseCase: GetIdentityVerificationStatusUseCase,
    private val saveHealthcareIdentifierUseCase: SaveHealthcareIdentifierUseCase,
    private val savePatientUseCase: SavePatientUseCase,
    private val getDemographicsRecords: GetDemographicRecordsUseCase,
    private val sendDemographicUseCase: SendDemographicUseCase,
    private val getAddressesUseCase: GetAddressesUseCase,
    private val deletePatientUseCase: DeletePatientUseCase,
    private val userV2Api: UserV2Api
) : UserRxApi {

    override fun deletePatient() = deletePatientUseCase

    override fun getDeliveryAddresses() = getAddressesUseCase

    /**
     * Returns the GetDemographicRecordsUseCase, whose switchMap means a newer request disposes the
     * previous one's repository stream.
     */
    override fun getDemographicRecordsStatus() = getDemographicsRecords

    override fun getIdentityVerificationStatus() = identityVerificationStatusUseCase

    /**
     * This is the only member that delegates to userV2Api; the constructor keeps that dependency
     * for this one call.
     */
    override fun getLoggedInPatient() = userV2Api.getRxLoggedInPatient()

    override fun getPatient() = getPatientUseCase

    override fun getPatients() = getPatientsUseCase

    override fun loadSessionConfiguration() = loadSessionConfigurationUseCase

    override fun saveHealthcareIdentifier() = saveHealthcareIdentifierUseCase

    override fun savePatient() = savePatientUseCase
    override fun sendDemographic() = sendDemographicUseCase

}
