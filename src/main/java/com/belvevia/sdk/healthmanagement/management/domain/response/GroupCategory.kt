package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * Group category to segment common data types.
 */
enum class GroupCategory {
    /**
     * Tasks, goals or pieces of advice to increase provide data points for other categories
     */
    DAILY_HABITS,
    /**
     * Tests, metrics or readings to measure an individual's condition or progress
     */
    CLINICAL_MEASURES,
    /**
     * Drug prescriptions to be taking and tracking in order to manage individual's condition
     */
    MEDICATION_ADHERENCE,
    /**
     * Informational articles and wellbeing content to educate individual on a specific topic
     */
    LEARNING,
    /**
     * Appointments, outcomes and care plan to track individual's care progress
     */
    CLINICAL_FOLLOW_UP,
    /**
     * Get moving with walking, steps, milestones and step goals
     */
    ACTIVITY,
    /**
     * Information and notifications related to an individual's period and fertility
     */
    MENSTRUAL_INFO,
    /**
     * Opportunity to contact clinical team for individual follow-up and care
     */
    ASK_A_NURSE,
    /**
     * Chart of how an individual record daily mental and emotional health
     */
    MOOD,
    /**
     * Calendar to view coaching sessions and relevant tasks and goals
     */
    COACHING,
    /**
     * Key messages of application status and inhibitors for data or feature
     */
    NOTICES,
    /**
     * Smart food swaps to improve the nutritional quality of an individual's regular diet
     */
    FOOD_SWAPS
}
