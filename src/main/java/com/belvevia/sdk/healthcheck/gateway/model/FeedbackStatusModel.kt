package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.FeedbackStatus
import com.google.gson.annotations.SerializedName

/**
 * The feedback status represents whether a user has already submitted feedback for a specific action.
 *
 * @property actionId The [String] id of the action.
 * @property actionType The [ActionTypeModel] indicating which action type this status applies to.
 * @property rating The [Int] rating the action received.
 * @property isRated The [Boolean] determining if feedback is already provided for the action, along with this rating.
 */
internal data class FeedbackStatusModel(
    @SerializedName("action_id")
    var actionId: String,

    @SerializedName("action_type")
    var actionType: ActionTypeModel,

    @SerializedName("rating")
    var rating: Int?,

    @SerializedName("is_rated")
    var isRated: Boolean
) {
    /**
     * rating and isRated are copied as they arrive. Nothing here checks that a null rating goes
     * with isRated being false. Only actionType is converted to its domain type.
     */
    fun toFeedbackStatus(): FeedbackStatus {
        return FeedbackStatus(
            actionId = actionId,
            actionType = actionType.toActionType(),
            rating = rating,
            isRated = isRated
        )
    }
}
