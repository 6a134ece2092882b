package com.belvevia.sdk.nhsgp

import androidx.annotation.CheckResult
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.output.GetPharmaciesOutput
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.GetPharmaciesRequest
import com.belvevia.sdk.nhsgp.experimental.request.GetDeliveryPharmaciesRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.output.CheckEligibilityOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.GetEligibleCitiesOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.GetGpahLocationDetailsOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.GetPatientGpahLocationDetailsOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.PreRegisterWithNhsOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.RegisterWithNhsGpOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.ValidatePartialNhsGpRegistrationOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.request.CheckEligibilityRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.request.GetGpahLocationDetailsRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.request.GetPatientGpahLocationDetailsRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.request.PreRegisterWithNhsRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.request.RegisterWithNhsGpRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.request.ValidatePartialNhsGpRegistrationRequest
import com.belvevia.sdk.nhsgp.pharmacy.domain.output.GetDeliveryPharmaciesOutput
import com.belvevia.sdk.nhsgp.repeatprescription.domain.output.GetRepeatPrescriptionsOutput
import com.belvevia.sdk.nhsgp.repeatprescription.domain.output.ReorderRepeatPrescriptionOutput
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.GetRepeatPrescriptionsRequest
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.GetSingleRepeatPrescriptionRequest
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.ReorderRepeatPrescriptionRequest
import io.reactivex.disposables.Disposable
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import org.json.JSONException

/**
 * The NHSGP Module provides the ability for users to register as a patient at NHS GP surgeries, which allows them access to certain NHS
 * facilities. This API provides tools for an SDK consumer to implement a registration workflow for users.
 */
interface NhsGpApi {

    /**
     * Request an information package that can be used to check a User's eligibility for joining an NHS GPAH record.
     * @param request Contains the necessary fields for performing a GPAH eligibility check.
     * @param output Responsible for handling the result of the API call.
     * @return [Disposable] for potential cancellation of the API operation, this does not give any guarantees
     * on whether the call will be aborted if already completed.
     */
    @CheckResult
    fun getGpahLocationDetails(request: GetGpahLocationDetailsRequest, output: GetGpahLocationDetailsOutput): Disposable

    /**
     * Request an information package that can be used to check a User's eligibility for joining an NHS GPAH record.
     * @param request Contains the necessary fields for performing a GPAH eligibility check.
     * @param output Responsible for handling the result of the API call.
     * @return [Disposable] for potential cancellation of the API operation, this does not give any guarantees
     * on whether the call will be aborted if already completed.
     */
    @CheckResult
    fun getPatientGpahLocationDetails(request: GetPatientGpahLocationDetailsRequest, output: GetPatientGpahLocationDetailsOutput): Disposable

    /**
     * Performs the eligibility and linking checks requested for a given User
     * @param request Contains the necessary fields for performing an eligibility check for a User.
     * @param output Responsible for handling the result of the API call.
     * @return [Disposable] for potential cancellation of the API operation, this does not give any guarantees
     * on whether the call will be aborted if already completed.
     */
    @CheckResult
    @Throws(JSONException::class)
    fun checkEligibility(request: CheckEligibilityRequest, output: CheckEligibilityOutput): Disposable

    /**
     * Performs the eligibility and linking checks requested for a given User
     * @param request Contains the necessary fields for performing an eligibility check for a User.
     * @param output Responsible for handling the result of the API call.
     * @return [Disposable] for potential cancellation of the API operation, this does not give any guarantees
     * on whether the call will be aborted if already completed.
     */
    @CheckResult
    @Throws(JSONException::class)
    fun preRegisterWithNhs(request: PreRegisterWithNhsRequest, output: PreRegisterWithNhsOutput): Disposable

    /**
     * Performs the NHSGP linking checks and finishes an ongoing linking request.
     * @param request Describes the linked profile which the user would like to add to an existing profile.
     * @param output Responsible for handling the result of the API call.
     * @return [Disposable] for potential cancellation of the API operation, this does not give any guarantees
     * on whether the call will be aborted if already completed.
     */
    @CheckResult
    @Throws(JSONException::class)
    fun registerWithNhsGp(request: RegisterWithNhsGpRequest, output: RegisterWithNhsGpOutput): Disposable

    /**
     * Requests a list of affiliated pharmacies for a certain User
     * @param request Contains the required fields for obtaining a list of affiliated pharmacies
     * @param output Responsible for handling the result of the API call
     * @return [Disposable] for potential cancellation of the API operation, this does not give any guarantees
     * on whether the call will be aborted if already completed
     */
    @CheckResult
    fun getNhsPharmacies(request: GetPharmaciesRequest, output: GetPharmaciesOutput): Disposable

    /**
     * Gets the users repeat prescriptions
     * @param request for fringe cases
     * @param output Responsible for handling the result of this API call
     * @return [Disposable] for potential cancellation of the API operation, this does not give any guarantees
     * @see GetRepeatPrescriptionsRequest
     */
    @CheckResult
    fun getRepeatPrescriptions(request: GetRepeatPrescriptionsRequest, output: GetRepeatPrescriptionsOutput): Disposable

    /**
     * Reorders a repeat prescription
     * @param request Contains the required fields for reordering a repeat prescription
     * @param output Responsible for handling the result of this API call
     * @return [Disposable] for potential cancellation of the API operation, this does not give any guarantees
     * on whether the call will be aborted if already completed
     */
    @CheckResult
    fun reorderRepeatPrescription(request: ReorderRepeatPrescriptionRequest, output: ReorderRepeatPrescriptionOutput): Disposable

    /**
     * Obtains a single repeat prescription
     * @param request Contains required fields for obtaining a single repeat prescription
     * @param output Responsible for handling the result of the API call
     * @return [Disposable] for potential cancellation of the API operation, this does not give any guarantees
     * on whether the call will be aborted if already completed
     */
    @CheckResult
    fun getSingleRepeatPrescription(request: GetSingleRepeatPrescriptionRequest, output: GetRepeatPrescriptionsOutput): Disposable

    /**
     * Takes no request; only the output receives the result. The declared key store and key
     * exceptions are checked for Java callers, who must catch or rethrow them even though the work
     * is asynchronous. As with the other calls, the returned [Disposable] should be kept so the
     * call can be cancelled, and disposing gives no guarantee that an already completed call is
     * undone.
     */
    @CheckResult
    @Throws(InvalidKeyException::class, KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableKeyException::class)
    fun getEligibleCities(output: GetEligibleCitiesOutput): Disposable

    /**
     * Unlike getNhsPharmacies, which uses the clinical records pharmacy request and output, this
     * takes its request from the experimental package and reports through the NHSGP pharmacy
     * output type. The two calls are therefore not interchangeable, and a change to one of these
     * request types does not carry over to the other. The returned [Disposable] is only for
     * cancellation and should be kept by the caller.
     */
    @CheckResult
    fun getDeliveryPharmacies(request: GetDeliveryPharmaciesRequest, output: GetDeliveryPharmaciesOutput): Disposable

    /**
     * This takes the same request type as NhsGpV2Api.validatePartialNhsGpRegistration. Here the
     * result goes to a callback output, while the V2 form returns a Call of ValidationResult.
     * Changing the request type affects both entry points, so callers of either must be kept in
     * step. The returned [Disposable] only cancels delivery of the result.
     */
    @CheckResult
    fun validatePartialNhsGpRegistrationRequest(request: ValidatePartialNhsGpRegistrationRequest, output: ValidatePartialNhsGpRegistrationOutput): Disposable
}
