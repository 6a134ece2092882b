package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * Provide information about the member's plan
 */
data class MemberPlan(
    /**
     * The plan the member is currently on
     */
    val plan: Plan,
    /**
     * When the member joined the plan. ISO 8601 format
     */
    val startTime: String
)
