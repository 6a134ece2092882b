/*
 * Three plain constants; their ordinals follow declaration order, with AVAILABLE at 0.
 */
package com.belvevia.sdk.healthcheck.domain.response

public enum class HealthCategoryDataAvailability {
    AVAILABLE, MISSING, OUTDATED
}
