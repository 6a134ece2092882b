/*
 * An immutable record of one health category: its id, name, type, score, status, data availability
 * and flow details, plus optional detail sections. The five nullable properties (description,
 * medicalHistory, healthMetrics, actions and whatIf) match the five HealthCategoryField entries by
 * name.
 */
package com.belvevia.sdk.healthcheck.domain.response

public data class HealthCategory(
    public val id: HealthCategoryId,
    public val name: String,
    public val type: HealthCategoryType,
    public val description: String?,
    public val value: Float,
    public val valueDescription: String,
    public val dataAvailability: HealthCategoryDataAvailability,
    public val status: HealthCategoryStatus,
    public val flowId: String,
    public val flowDurationMinutes: Int,
    public val overview: String,
    public val medicalHistory: List<String>?,
    public val healthMetrics: HealthMetrics?,
    public val actions: List<Action>?,
    public val whatIf: WhatIf?
)
