/*
 * Validates a partial NHS GP registration in two steps: a local validator runs first, then the
 * remote validation gateway.
 */
package com.belvevia.sdk.nhsgp.onboarding.usecase

import com.belvevia.sdk.nhsgp.onboarding.domain.request.ValidatePartialNhsGpRegistrationRequest
import com.belvevia.sdk.nhsgp.onboarding.validation.PartialRegistrationValidationGateway
import com.belvevia.sdk.nhsgp.onboarding.validation.PartialRegistrationValidator
import com.belvevia.sdk.nhsgp.onboarding.validation.ValidationResult
import javax.inject.Inject

class ValidatePartialNhsGpRegistrationUseCase @Inject internal constructor(
    private val localValidator: PartialRegistrationValidator,
    private val remoteValidator: PartialRegistrationValidationGateway
) {

    suspend fun validatePartialRegistration(request: ValidatePartialNhsGpRegistrationRequest): ValidationResult {
        // The remote check only runs once the local validation has passed
        val localValidationResult = localValidator.validate(request)
        // A local result other than Pass goes back to the caller unchanged, so the caller keeps
        // the local failure details.
        if (localValidationResult != ValidationResult.Pass) {
            return localValidationResult
        }
        // After the local checks pass, the caller gets only the remote result, and the local Pass
        // is not combined with it.
        return remoteValidator.validatePartialRegistration(request)
    }
}
