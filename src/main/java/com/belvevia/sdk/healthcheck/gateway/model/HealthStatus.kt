/*
 * Lists the health statuses a payload can carry. Gson matches each constant by the lowercase
 * snake_case string in its annotation, both when reading and when writing JSON.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.google.gson.annotations.SerializedName

/**
 * All the possible status of a health status
 */
enum class HealthStatus {
    @SerializedName("ok")
    OK,
    @SerializedName("moderate")
    MODERATE,
    @SerializedName("alert")
    ALERT,
    @SerializedName("critical")
    CRITICAL,
    @SerializedName("unknown")
    UNKNOWN,
    @SerializedName("previously_diagnosed")
    PREVIOUSLY_DIAGNOSED,
    @SerializedName("currently_diagnosed")
    CURRENTLY_DIAGNOSED,
    @SerializedName("not_applicable")
    NOT_APPLICABLE
}
