package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * Engagement object
 */
data class Engagement(
    /**
     * Unique key for the engagement.
     */
    override val id: String,
    /**
     * Engagement title.
     */
    val title: String,
    /**
     * Optional engagement body.
     */
    val body: String? = null,
    /**
     * Action for the engagement.
     */
    val action: EngagementAction
) : PlanDataItem
