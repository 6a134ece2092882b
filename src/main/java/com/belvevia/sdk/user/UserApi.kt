package com.belvevia.sdk.user

import androidx.annotation.CheckResult

import com.belvevia.sdk.user.address.domain.output.AddAddressOutput
import com.belvevia.sdk.user.address.domain.output.GetAddressesOutput
import com.belvevia.sdk.user.address.domain.request.AddAddressRequest
import com.belvevia.sdk.user.address.domain.request.GetAddressesRequest
import com.belvevia.sdk.user.configuration.domain.output.LoadSessionConfigurationOutput
import com.belvevia.sdk.user.configuration.domain.request.LoadSessionConfigurationRequest
import com.belvevia.sdk.user.consumernetwork.domain.output.AddConsumerNetworkOutput
import com.belvevia.sdk.user.consumernetwork.domain.output.GetConsumerNetworksOutput
import com.belvevia.sdk.user.consumernetwork.domain.output.SwitchConsumerNetworkOutput
import com.belvevia.sdk.user.consumernetwork.domain.request.AddConsumerNetworkRequest
import com.belvevia.sdk.user.consumernetwork.domain.request.GetConsumerNetworksRequest
import com.belvevia.sdk.user.consumernetwork.domain.request.SwitchConsumerNetworkRequest
import com.belvevia.sdk.user.enrollment.domain.output.CheckQueueStatusOutput
import com.belvevia.sdk.user.enrollment.domain.output.GetDemographicRecordsOutput
import com.belvevia.sdk.user.enrollment.domain.output.GetIdentityVerificationStatusOutput
import com.belvevia.sdk.user.enrollment.domain.output.SaveHealthcareIdentifierOutput
import com.belvevia.sdk.user.enrollment.domain.output.SendDemographicOutput
import com.belvevia.sdk.user.enrollment.domain.output.VerifyIdentityOutput
import com.belvevia.sdk.user.enrollment.domain.request.CheckQueueStatusRequest
import com.belvevia.sdk.user.enrollment.domain.request.GetDemographicRecordsRequest
import com.belvevia.sdk.user.enrollment.domain.request.SaveHealthcareIdentifierRequest
import com.belvevia.sdk.user.enrollment.domain.request.SendDemographicRequest
import com.belvevia.sdk.user.enrollment.domain.request.VerifyIdentityRequest
import com.belvevia.sdk.user.patient.domain.output.AddFamilyMemberOutput
import com.belvevia.sdk.user.patient.domain.output.DeletePatientOutput
import com.belvevia.sdk.user.patient.domain.output.GetAvailablePatientsOutput
import com.belvevia.sdk.user.patient.domain.output.GetLoggedInPatientOutput
import com.belvevia.sdk.user.patient.domain.output.GetPatientOutput
import com.belvevia.sdk.user.patient.domain.output.SavePatientOutput
import com.belvevia.sdk.user.patient.domain.request.AddFamilyMemberRequest
import com.belvevia.sdk.user.patient.domain.request.DeletePatientRequest
import com.belvevia.sdk.user.patient.domain.request.GetAvailablePatientsRequest
import com.belvevia.sdk.user.patient.domain.request.GetPatientRequest
import com.belvevia.sdk.user.patient.domain.request.SavePatientRequest

import io.reactivex.disposables.Disposable

import org.json.JSONException

/**
 * User API of the SDK.
 */
@Suppress("TooManyFunctions")
interface UserApi {

    /**
     * Checks if the given patient id has a queued session.
     * @param request Contains all the necessary elements for performing the request:
     * patient id.
     * @param output [CheckQueueStatusOutput] where the API call result will be notified to.
     * @return [Disposable] element that will allow cancelling the ongoing API call.
     */
    @Deprecated(message = "Use UserV2Api instead")
    @CheckResult
    fun checkQueueStatus(
        request: CheckQueueStatusRequest,
        output: CheckQueueStatusOutput
    ): Disposable

    /**
     * Sends demographic records, to be persisted and assured by a healthcare provider.
     * @param request Contains all the necessary elements for performing the request:
     * value of demographic records.
     * @param output [SendDemographicOutput] where the API call result will be notified to.
     * @return [Disposable] element that will allow cancelling the ongoing API call.
     */
    @CheckResult
    fun sendDemographicRecords(
        request: SendDemographicRequest,
        output: SendDemographicOutput
    ): Disposable

    /**
     * Verifies a consumer identity.
     * @param request contains the level of assurance required to perform the verification.
     * @param output [VerifyIdentityOutput] where the API call result will be notified to.
     * @return [Disposable] element that will allow cancelling the ongoing API call.
     */
    @Throws(JSONException::class)
    @CheckResult
    fun verifyIdentity(
        request: VerifyIdentityRequest,
        output: VerifyIdentityOutput
    ): Disposable

    /**
     * Gets the identity verification status of a consumer.
     * @param output [GetIdentityVerificationStatusOutput] where the API call result
     * will be notified to.
     * @return [Disposable] element that will allow cancelling the ongoing API call.
     */
    @CheckResult
    fun getIdentityVerificationStatus(
        output: GetIdentityVerificationStatusOutput
    ): Disposable

    /**
     * Retrieves the list of demographic records for the currently logged in user.
     * @param request Contains all the necessary elements for performing the request:
     * destination provider id, value of demographic records.
     * @param output [GetDemographicRecordsOutput] where the API call result will be notified to.
     * @return [Disposable] element that will allow cancelling the ongoing API call.
     */
    @CheckResult
    fun getDemographicRecords(
        request: GetDemographicRecordsRequest,
        output: GetDemographicRecordsOutput
    ): Disposable

    /**
     * Returns the current logged in patient demographic records.
     * @param output [GetLoggedInPatientOutput] where the API call result will be notified to.
     * @return [Disposable] element that will allow cancelling the ongoing API call.
     */
    @CheckResult
    fun getLoggedInPatient(output: GetLoggedInPatientOutput): Disposable

    /**
     * Sends a request to create a new patient based on the parameters passed.
     * @param request Contains all the necessary elements for performing the request:
     * patient first name, last name, birthdate, gender, mobile number.
     * @param output [SavePatientOutput] where the API call result will be notified to.
     * @return [Disposable] element that will allow cancelling the ongoing API call.
     */
    @CheckResult
    fun savePatient(request: SavePatientRequest, output: SavePatientOutput): Disposable

    /**
     * Sends a request to create a family member based on the parameters passed.
     * @param request Contains all the necessary elements for performing the request:
     * patient first name, last name, birthdate, gender, mobile number.
     * @param output [AddFamilyMemberOutput] where the API call result will be notified to.
     * @return [Disposable] element that will allow cancelling the ongoing API call.
     */
    @Throws(JSONException::class)
    @CheckResult
    fun addFamilyMember(
        request: AddFamilyMemberRequest,
        output: AddFamilyMemberOutput
    ): Disposable

    /**
     * Retrieves a list of consumer networks associated with family members.
     */
    @Throws(JSONException::class)
    @CheckResult
    fun getConsumerNetworks(
        request: GetConsumerNetworksRequest,
        output: GetConsumerNetworksOutput
    ): Disposable

    /**
     * Adds a consumer network to a list of family members.
     */
    @Throws(JSONException::class)
    @CheckResult
    fun addConsumerNetwork(
        request: AddConsumerNetworkRequest,
        output: AddConsumerNetworkOutput
    ): Disposable

    /**
     * Switches the currently active consumer network.
     */
    @Throws(JSONException::class)
    @CheckResult
    fun switchConsumerNetwork(
        request: SwitchConsumerNetworkRequest,
        output: SwitchConsumerNetworkOutput
    ): Disposable

    /**
     * Sends a request to delete a patient based on the id passed.
     * @param request Contains all the necessary elements for performing the request:
     * patient id.
     * @param output [DeletePatientOutput] where the API call result will be notified to.
     * @return [Disposable] element that will allow cancelling the ongoing API call.
     */
    @CheckResult
    fun deletePatient(request: DeletePatientRequest, output: DeletePatientOutput): Disposable

    /**
     * Sends a request to load information on a patient.
     * @param request Contains all the necessary elements for performing the request:
     * patient id.
     * @param output [GetPatientOutput] where the API call result will be notified to.
     * @return [Disposable] element that will allow cancelling the ongoing API call.
     */
    @CheckResult
    fun getPatient(request: GetPatientRequest, output: GetPatientOutput): Disposable

    /**
     * Sends a request to get a list of patients that the current account can
     * create the patient for.
     * @param request Contains all the necessary elements for performing the request:
     * a filter mode on what type of patients to return.
     * @param output [GetAvailablePatientsOutput] where the API call result will be notified to.
     * @return [Disposable] element that will allow cancelling the ongoing API call.
     */
    @CheckResult
    fun getAvailablePatients(
        request: GetAvailablePatientsRequest,
        output: GetAvailablePatientsOutput
    ): Disposable

    /**
     * Save given healthcare identifier for user.
     * @param request Contains all the necessary elements for performing the request
     * @param output [SaveHealthcareIdentifierOutput] where the API call result will be notified to.
     * @return [Disposable] element that will allow cancelling the ongoing API call.
     */
    @CheckResult
    fun saveHealthcareIdentifier(
        request: SaveHealthcareIdentifierRequest,
        output: SaveHealthcareIdentifierOutput
    ): Disposable

    /**
     * Retrieve delivery addresses by country for user with optional location info.
     * @param request the country code and GPS location to lookup an address.
     * @param output [GetAddressesOutput] where the API call result will be notified to.
     * @return [Disposable] element that will allow cancelling the ongoing API call.
     */
    @CheckResult
    fun getDeliveryAddresses(request: GetAddressesRequest, output: GetAddressesOutput): Disposable

    /**
     * Add a delivery address for user.
     * @param request Accepts the address parameters.
     * @param output [AddAddressOutput] where the API call result will be notified to.
     * @return [Disposable] element that will allow cancelling the ongoing API call.
     */
    @Throws(JSONException::class)
    @CheckResult
    fun addAddress(request: AddAddressRequest, output: AddAddressOutput): Disposable

    /**
     * Load the user's session configuration.
     *
     * @param request Contains all the necessary elements for performing the request: the
     *                timezone and locale to be used.
     * @param output  [LoadSessionConfigurationOutput] where the API call result will be
     *                notified to.
     * @return [Disposable] element that will allow cancelling the ongoing API call.
     */
    @CheckResult
    fun loadSessionConfiguration(
        request: LoadSessionConfigurationRequest,
        output: LoadSessionConfigurationOutput
    ): Disposable
}
