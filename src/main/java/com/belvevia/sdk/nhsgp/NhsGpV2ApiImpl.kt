/*
 * Implements NhsGpV2Api by forwarding each method to one injected use case or gateway inside
 * wrapCall, whose result is the Call the interface returns. No state is kept beyond the four
 * dependencies, and the methods need no order among themselves.
 */
package com.belvevia.sdk.nhsgp

import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.core.api.wrapCall
import com.belvevia.sdk.network.SecureUrl
import com.belvevia.sdk.nhsgp.onboarding.domain.request.ValidatePartialNhsGpRegistrationRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.response.AggregateNhsRegistrationStatus
import com.belvevia.sdk.nhsgp.onboarding.gateway.RegistrationGateway
import com.belvevia.sdk.nhsgp.onboarding.usecase.GetAddFamilyMemberUrlUseCase
import com.belvevia.sdk.nhsgp.onboarding.usecase.ValidatePartialNhsGpRegistrationUseCase
import com.belvevia.sdk.nhsgp.onboarding.validation.ValidationResult
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.RepeatPrescriptionGateway
import javax.inject.Inject

internal class NhsGpV2ApiImpl @Inject constructor(
    private val getAddFamilyMemberUrlUseCase: GetAddFamilyMemberUrlUseCase,
    private val validatePartialNhsGpRegistrationUseCase: ValidatePartialNhsGpRegistrationUseCase,
    private val nhsGpOnboardingGateway: RegistrationGateway,
    private val repeatPrescriptionsGateway: RepeatPrescriptionGateway
) : NhsGpV2Api {

    override fun getAddFamilyMemberUrl(): Call<SecureUrl> = wrapCall { getAddFamilyMemberUrlUseCase.getAddFamilyMemberUrl() }

    /**
     * Reads the onboarding gateway directly, with no use case in between, and returns its
     * registration status as the aggregate status type.
     */
    override fun getAggregateNhsRegistrationStatus(): Call<AggregateNhsRegistrationStatus> = wrapCall { nhsGpOnboardingGateway.getRegistrationStatus() }

    override fun validatePartialNhsGpRegistration(request: ValidatePartialNhsGpRegistrationRequest): Call<ValidationResult> =
        wrapCall { validatePartialNhsGpRegistrationUseCase.validatePartialRegistration(request) }

    /**
     * The prescription id is passed to the gateway unchanged, with no check on it here.
     */
    override fun markPrescriptionAsCollected(prescriptionId: String): Call<Unit> =
        wrapCall { repeatPrescriptionsGateway.markCollected(prescriptionId) }
}
