/*
 * Network form of a plan that Gson reads and toPlan turns into the domain Plan. Most collections
 * arrive as id-keyed maps that may be absent, while groups is a required list.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.healthmanagement.management.domain.response.Plan
import com.belvevia.sdk.healthmanagement.reminders.gateway.remote.response.ReminderModel
import com.google.gson.annotations.SerializedName

internal data class PlanModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("condition_id")
    val conditionId: String,
    @SerializedName("reminders")
    val reminders: Map<String, ReminderModel>?,
    @SerializedName("metrics")
    val metrics: Map<String, MetricModel>?,
    @SerializedName("articles")
    val articles: Map<String, ArticlePreviewModel>?,
    @SerializedName("cycle_trackers")
    val cycleTrackers: Map<String, CycleTrackerModel>?,
    @SerializedName("engagements")
    val engagements: Map<String, EngagementModel>?,
    @SerializedName("groups")
    val groups: List<GroupModel>,
    @SerializedName("tips")
    val tips: Map<String, CoachingTipModel>?,
    @SerializedName("moods_for_week")
    val moodsForWeek: Map<String, MoodForWeekModel>?,
    @SerializedName("notices")
    val notices: Map<String, NoticeModel>?,
    @SerializedName("featured_swaps")
    val foodSwaps: Map<String, FoodSwapModel>?
) {
  /**
   * Each nullable map is converted value by value with its keys kept, and a missing map becomes an
   * empty one. For example, a plan without "tips" yields an empty tips map. dateUtils is only
   * passed on to the mood and notice conversions.
   */
  fun toPlan(dateUtils: DateUtils): Plan {
    // Arguments are positional: metrics comes before reminders here, though reminders is declared
    // first, so the order must follow Plan's constructor. Groups use mapNotNull, so any group
    // whose toGroup returns null is dropped.
    return Plan(
        id,
        description,
        conditionId,
        metrics?.mapValues { it.value.toMetric() } ?: emptyMap(),
        reminders?.mapValues { it.value.toReminder() } ?: emptyMap(),
        articles?.mapValues { it.value.toArticlePreview() } ?: emptyMap(),
        cycleTrackers?.mapValues { it.value.toCycleTracker() } ?: emptyMap(),
        engagements?.mapValues { it.value.toEngagement() } ?: emptyMap(),
        groups.mapNotNull { it.toGroup() },
        tips?.mapValues { it.value.toCoachingTip() } ?: emptyMap(),
        moodsForWeek?.mapValues { it.value.toMoodForWeek(dateUtils) } ?: emptyMap(),
        notices?.mapValues { it.value.toNotice(dateUtils) } ?: emptyMap(),
        foodSwaps?.mapValues { it.value.toFoodSwap() } ?: emptyMap()
    )
  }
}
