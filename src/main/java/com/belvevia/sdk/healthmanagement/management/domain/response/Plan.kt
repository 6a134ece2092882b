package com.belvevia.sdk.healthmanagement.management.domain.response

import com.belvevia.sdk.healthmanagement.reminders.domain.response.Reminder

/**
 * A container representing a management plan.
 *
 * @property id The unique identifier of the plan
 * @property description The plan description
 * @property conditionId The identifier of the condition that backs the plan
 * @property metrics A [Map] of [Metric] by their unique identifier
 * @property reminders A [Map] of [Reminder] by their unique identifier
 * @property articles A [Map] of [ArticlePreview] by their unique identifier
 * @property cycleTrackers A [Map] of [CycleTracker] by their unique identifier
 * @property engagements A [Map] of [Engagement] by their unique identifier
 * @property groups A [List] of [Group]
 * @property tips A [Map] of [CoachingTip] by their unique identifier
 * @property weeklyMoods A [Map] of [MoodForWeek] by their unique identifier
 * @property notices A [Map] of [Notice] by their unique identifier
 * @property foodSwaps A [Map] of [FoodSwap] by their unique identifier
 */
data class Plan(
    val id: String,
    val description: String,
    val conditionId: String,
    val metrics: Map<String, Metric>,
    val reminders: Map<String, Reminder>,
    val articles: Map<String, ArticlePreview>,
    val cycleTrackers: Map<String, CycleTracker>,
    val engagements: Map<String, Engagement>,
    val groups: List<Group>,
    val tips: Map<String, CoachingTip>,
    val weeklyMoods: Map<String, MoodForWeek>,
    val notices: Map<String, Notice>,
    val foodSwaps: Map<String, FoodSwap>
)
