/*
 * Holds a condition name and URL that Gson fills in from JSON, and copies both into a domain
 * Condition through toCondition.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.belvevia.sdk.chat.domain.response.Condition
import com.google.gson.annotations.SerializedName

class ConditionModel {
    @SerializedName("condition_name")
    private lateinit var conditionName: String

    @SerializedName("url")
    private lateinit var url: String

    fun toCondition(): Condition = Condition(conditionName, url)
}
