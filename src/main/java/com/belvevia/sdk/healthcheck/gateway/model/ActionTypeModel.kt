/*
 * Reads the action types maintain and improve from JSON through Gson and maps each one to the
 * same-named domain ActionType.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.ActionType
import com.google.gson.annotations.SerializedName

enum class ActionTypeModel {
    @SerializedName("maintain")
    MAINTAIN,
    @SerializedName("improve")
    IMPROVE;

    /**
     * The when has no else branch, so adding a constant breaks compilation until it is mapped
     * here.
     */
    fun toActionType() = when (this) {
        MAINTAIN -> ActionType.MAINTAIN
        IMPROVE -> ActionType.IMPROVE
    }
}
