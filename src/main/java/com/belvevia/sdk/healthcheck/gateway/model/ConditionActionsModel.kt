package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.ConditionActions
import com.google.gson.annotations.SerializedName

/**
 * Represents the actions associated with a specific health condition.
 *
 * @property description A brief description of the condition.
 * @property value The recorded value for the condition.
 * @property goal The target value for the condition.
 * @property unit The unit of measurement for the condition.
 * @property ranges A list of ranges defining boundaries for how the [value] is categorised.
 * @property items A list of actions for the condition.
 */
internal data class ConditionActionsModel(
    @SerializedName("description")
    var description: String,

    @SerializedName("value")
    var value: Float,

    @SerializedName("goal")
    var goal: Float,

    @SerializedName("unit")
    var unit: String,

    @SerializedName("ranges")
    var ranges: List<RangeModel>,

    @SerializedName("items")
    var items: List<ActionModel>
) {
    /**
     * Converts this [ConditionActionsModel] into a [ConditionActions] instance.
     */
    fun toConditionActions() = ConditionActions(
        description = description,
        value = value,
        goal = goal,
        unit = unit,
        ranges = ranges.map { it.toRange() },
        items = items.map { it.toAction() }
    )
}
