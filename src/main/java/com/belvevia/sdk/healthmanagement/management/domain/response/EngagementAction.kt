package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * Action for the engagement.
 */
data class EngagementAction(
    /**
     * Engagement type that directs what the action needs to do.
     */
    val type: EngagementActionType,
    /**
     * Optional item reference. The value will depend on the [type].
     */
    val itemId: String? = null
)
