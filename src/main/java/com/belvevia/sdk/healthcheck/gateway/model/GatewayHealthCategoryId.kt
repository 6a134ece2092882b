/*
 * Pairs each category constant with one wire name that is used in two ways: Gson reads and writes
 * it through @SerializedName, while serverName and toString give the same text in code.
 * toHealthCategoryId converts to the domain enum constant by constant, and toGatewayModel in
 * HealthCategoryGatewayMapping converts back, so the two enums must keep matching sets.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryId
import com.google.gson.annotations.SerializedName

/**
 * Enumeration of unique identifiers for different health categories.
 *
 * These categories represent various body systems or health-related domains, including organs,
 * functions, and wellness areas. Each value corresponds to a specific server-side identifier.
 */
internal enum class GatewayHealthCategoryId(val serverName: String) {
    @SerializedName("blood")
    BLOOD("blood"),

    @SerializedName("blood_vessels")
    BLOOD_VESSELS("blood_vessels"),

    @SerializedName("bones")
    BONES("bones"),

    @SerializedName("bowels")
    BOWELS("bowels"),

    @SerializedName("brain")
    BRAIN("brain"),

    @SerializedName("heart")
    HEART("heart"),

    @SerializedName("joints")
    JOINTS("joints"),

    @SerializedName("kidneys")
    KIDNEYS("kidneys"),

    @SerializedName("lungs")
    LUNGS("lungs"),

    @SerializedName("liver")
    LIVER("liver"),

    @SerializedName("pancreas")
    PANCREAS("pancreas"),

    @SerializedName("sexual")
    SEXUAL("sexual"),

    @SerializedName("skin")
    SKIN("skin"),

    @SerializedName("stomach")
    STOMACH("stomach"),

    @SerializedName("thyroid")
    THYROID("thyroid"),

    @SerializedName("nutrition")
    NUTRITION("nutrition"),

    @SerializedName("activity")
    ACTIVITY("activity"),

    @SerializedName("mood")
    MOOD("mood");

    /**
     * Interpolating a constant into a string yields "blood_vessels" rather than "BLOOD_VESSELS".
     */
    override fun toString() = serverName

    fun toHealthCategoryId(): HealthCategoryId {
        // The when has no else branch, so a new constant here fails compilation until it is
        // mapped.
        return when (this) {
            BLOOD -> HealthCategoryId.BLOOD
            BLOOD_VESSELS -> HealthCategoryId.BLOOD_VESSELS
            BONES -> HealthCategoryId.BONES
            BOWELS -> HealthCategoryId.BOWELS
            BRAIN -> HealthCategoryId.BRAIN
            HEART -> HealthCategoryId.HEART
            JOINTS -> HealthCategoryId.JOINTS
            KIDNEYS -> HealthCategoryId.KIDNEYS
            LUNGS -> HealthCategoryId.LUNGS
            LIVER -> HealthCategoryId.LIVER
            PANCREAS -> HealthCategoryId.PANCREAS
            SEXUAL -> HealthCategoryId.SEXUAL
            SKIN -> HealthCategoryId.SKIN
            STOMACH -> HealthCategoryId.STOMACH
            THYROID -> HealthCategoryId.THYROID
            NUTRITION -> HealthCategoryId.NUTRITION
            ACTIVITY -> HealthCategoryId.ACTIVITY
            MOOD -> HealthCategoryId.MOOD
        }
    }
}
