package com.belvevia.sdk.healthcheck.gateway.model

/**
 * Enumeration of fields representing different sections or attributes of a health check category.
 *
 * Each value corresponds to a specific server-side name.
 */
internal enum class GatewayHealthCategoryField(val serverName: String) {
    ACTIONS("actions"),

    HEALTH_METRICS("health_metrics"),

    MEDICAL_HISTORY("medical_history"),

    DESCRIPTION("description"),

    WHATIF("whatif")
}
