/*
 * Each of these five constants matches one nullable HealthCategory property by name.
 */
package com.belvevia.sdk.healthcheck.domain.response

public enum class HealthCategoryField {
    ACTIONS,
    HEALTH_METRICS,
    MEDICAL_HISTORY,
    DESCRIPTION,
    WHATIF
}
