/*
 * Outcome of a partial registration check: Pass, or Failed with errors.
 */
package com.belvevia.sdk.nhsgp.onboarding.validation

sealed class ValidationResult {
    object Pass : ValidationResult()
    data class Failed(
        val errors: List<ValidationError>
    ) : ValidationResult()
}
