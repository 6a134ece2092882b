/*
 * Declares the user SDK's reactive operations: each method returns an object whose apply takes a
 * stream of one request type and gives back a stream of the matching status type. Ten methods
 * return a UseCase, while getLoggedInPatient returns a plain ObservableTransformer.
 */
package com.belvevia.sdk.user.experimental

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.user.address.domain.request.GetAddressesRequest
import com.belvevia.sdk.user.configuration.domain.request.LoadSessionConfigurationRequest
import com.belvevia.sdk.user.enrollment.domain.request.GetDemographicRecordsRequest
import com.belvevia.sdk.user.enrollment.domain.request.SaveHealthcareIdentifierRequest
import com.belvevia.sdk.user.enrollment.domain.request.SendDemographicRequest
import com.belvevia.sdk.user.experimental.status.DeletePatientStatus
import com.belvevia.sdk.user.experimental.status.GetAddressesStatus
import com.belvevia.sdk.user.experimental.status.GetDemographicRecordsStatus
import com.belvevia.sdk.user.experimental.status.GetIdentityVerificationStatus
import com.belvevia.sdk.user.experimental.status.GetLoggedInPatientStatus
import com.belvevia.sdk.user.experimental.status.GetPatientStatus
import com.belvevia.sdk.user.experimental.status.GetPatientsStatus
import com.belvevia.sdk.user.experimental.status.LoadSessionConfigurationStatus
import com.belvevia.sdk.user.experimental.status.SaveHealthcareIdentifierStatus
import com.belvevia.sdk.user.experimental.status.SavePatientStatus
import com.belvevia.sdk.user.experimental.status.SendDemographicStatus
import com.belvevia.sdk.user.idverification.domain.request.GetIdentityVerificationStatusRequest
import com.belvevia.sdk.user.patient.domain.request.DeletePatientRequest
import com.belvevia.sdk.user.patient.domain.request.GetLoggedInPatientRequest
import com.belvevia.sdk.user.patient.domain.request.GetPatientRequest
import com.belvevia.sdk.user.patient.domain.request.GetPatientsRequest
import com.belvevia.sdk.user.patient.domain.request.SavePatientRequest

import io.reactivex.ObservableTransformer

/**
 * In each UseCase, the first type argument is the request a caller feeds in and the second is the
 * status it gets back.
 */
interface UserRxApi {
    fun deletePatient(): UseCase<DeletePatientRequest, DeletePatientStatus>
    fun getDeliveryAddresses(): UseCase<GetAddressesRequest, GetAddressesStatus>
    /**
     * Unlike its verb-named siblings, this method is named after the status, but it still returns
     * the operation that produces those statuses.
     */
    fun getDemographicRecordsStatus(): UseCase<GetDemographicRecordsRequest, GetDemographicRecordsStatus>
    fun getIdentityVerificationStatus(): UseCase<GetIdentityVerificationStatusRequest, GetIdentityVerificationStatus>
    /**
     * Typed as a bare ObservableTransformer, so it carries none of the UseCase contract that the
     * other members share.
     */
    fun getLoggedInPatient(): ObservableTransformer<GetLoggedInPatientRequest, GetLoggedInPatientStatus>
    fun getPatient(): UseCase<GetPatientRequest, GetPatientStatus>
    fun getPatients(): UseCase<GetPatientsRequest, GetPatientsStatus>
    fun loadSessionConfiguration(): UseCase<LoadSessionConfigurationRequest, LoadSessionConfigurationStatus>
    fun saveHealthcareIdentifier(): UseCase<SaveHealthcareIdentifierRequest, SaveHealthcareIdentifierStatus>
    /**
     * savePatient, saveHealthcareIdentifier and sendDemographic are writes, yet like the reads
     * they report back as a status stream, so a caller subscribes to learn the outcome.
     */
    fun savePatient(): UseCase<SavePatientRequest, SavePatientStatus>
    fun sendDemographic(): UseCase<SendDemographicRequest, SendDemographicStatus>
}
