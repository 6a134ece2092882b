/*
 * Lists content categories that Gson matches by their annotated JSON names, not by the constant
 * names. Under Gson's enum handling, a string not listed here deserializes to null.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal enum class ContentCategory {
    @SerializedName("daily_habits") DAILY_HABITS,
    @SerializedName("clinical_measures") CLINICAL_MEASURES,
    @SerializedName("medication_adherence") MEDICATION_ADHERENCE,
    @SerializedName("clinical_follow_up") CLINICAL_FOLLOW_UP,
    @SerializedName("learning") LEARNING,
    @SerializedName("activity") ACTIVITY,
    /**
     * Here the wire and constant names differ: cycle_tracker maps to MENSTRUAL_CYCLE, and
     * coaching_tips below maps to COACHING.
     */
    @SerializedName("cycle_tracker") MENSTRUAL_CYCLE,
    @SerializedName("ask_a_nurse") ASK_A_NURSE,
    @SerializedName("mood") MOOD,
    @SerializedName("coaching_tips") COACHING,
    @SerializedName("notices") NOTICES,
    @SerializedName("food_swaps") FOOD_SWAPS
}
