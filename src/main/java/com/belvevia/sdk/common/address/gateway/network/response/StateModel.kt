/*
 * Holds a state code and an optional name parsed by Gson, and toState passes both straight into
 * the domain State.
 */
package com.belvevia.sdk.common.address.gateway.network.response

import com.belvevia.sdk.common.address.domain.response.State
import com.google.gson.annotations.SerializedName

data class StateModel(
    @SerializedName("code")
    var code: String,
    @SerializedName("name")
    var name: String?
) {

    fun toState(): State {
        return State(code, name)
    }
}
