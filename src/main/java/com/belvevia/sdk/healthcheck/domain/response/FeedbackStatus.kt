/*
 * Holds one action's rating state; nothing ties a null rating to isRated being false.
 */
package com.belvevia.sdk.healthcheck.domain.response

public data class FeedbackStatus(
    public val actionId: String,
    public val actionType: ActionType,
    public val rating: Int?,
    public val isRated: Boolean
)
