/*
 * Eighteen constants; the last three, NUTRITION, ACTIVITY and MOOD, share their names with
 * FlowDataPoint entries.
 */
package com.belvevia.sdk.healthcheck.domain.response

public enum class HealthCategoryId {
    BLOOD,
    BLOOD_VESSELS,
    BONES,
    BOWELS,
    BRAIN,
    HEART,
    JOINTS,
    KIDNEYS,
    LUNGS,
    LIVER,
    PANCREAS,
    SEXUAL,
    SKIN,
    STOMACH,
    THYROID,
    NUTRITION,
    ACTIVITY,
    MOOD
}
