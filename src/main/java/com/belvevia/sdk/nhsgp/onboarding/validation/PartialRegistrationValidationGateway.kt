/*
 * Sends a partial registration to the remote gateway for server-side checking: the mapper turns
 * the request into the gateway's form, and the gateway's ValidationResult comes back unchanged.
 */
package com.belvevia.sdk.nhsgp.onboarding.validation

import com.belvevia.sdk.nhsgp.onboarding.domain.request.ValidatePartialNhsGpRegistrationRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.RegistrationGateway
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.mapper.PartialNhsGpRegistrationMapper
import javax.inject.Inject

internal class PartialRegistrationValidationGateway @Inject constructor(
    private val nhsGpOnboardingGateway: RegistrationGateway,
    private val gatewayMapper: PartialNhsGpRegistrationMapper
) {
    /**
     * Suspends until the gateway answers; the call has no catch, so a mapper or gateway exception
     * reaches the caller.
     */
    suspend fun validatePartialRegistration(request: ValidatePartialNhsGpRegistrationRequest): ValidationResult =
        nhsGpOnboardingGateway.validateRegistration(gatewayMapper.toPartialRegistration(request))
}
