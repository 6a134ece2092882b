package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * Engagement action types
 */
enum class EngagementActionType {
    /**
     * Start a premium chat with provided [itemId]
     */
    ASK_A_NURSE,
    /**
     * Add a first mood record
     */
    ADD_FIRST_MOOD,
    /**
     * Set activity goal to start the activity journey
     */
    SET_ACTIVITY_GOAL,
    /**
     * Update existing activity goal
     */
    UPDATE_ACTIVITY_GOAL,
    /**
     * Catch-all for unknown engagement actions. Will be removed from final response
     */
    UNKNOWN
}
