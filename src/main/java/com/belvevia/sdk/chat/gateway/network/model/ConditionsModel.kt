/*
 * Wraps the JSON "conditions" array as ConditionModel entries, which only deserialization sets.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

class ConditionsModel {
    @SerializedName("conditions")
    lateinit var conditions: List<ConditionModel>
        private set
}
