/*
 * Eight plain constants with no properties; their ordinals follow declaration order from OK.
 */
package com.belvevia.sdk.healthcheck.domain.response

public enum class HealthCategoryStatus {
    OK, MODERATE, ALERT, CRITICAL, UNKNOWN, PREVIOUSLY_DIAGNOSED, CURRENTLY_DIAGNOSED, NOT_APPLICABLE
}
