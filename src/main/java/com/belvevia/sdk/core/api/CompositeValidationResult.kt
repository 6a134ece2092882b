/*
 * Contract for a validation result that exposes only whether it is valid.
 */
package com.belvevia.sdk.core.api

public interface CompositeValidationResult {
    public val isValid: Boolean
}
