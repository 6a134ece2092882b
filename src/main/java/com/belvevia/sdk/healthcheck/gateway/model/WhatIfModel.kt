/*
 * Decodes a what-if block made of a title, a list of combinations and a map of actions keyed by
 * string. It converts each combination and each map value into domain types while keeping the map
 * keys as they are.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.WhatIf
import com.google.gson.annotations.SerializedName

internal data class WhatIfModel(
    @SerializedName("title")
    var title: String,
    @SerializedName("combinations")
    var combinations: List<CombinationModel>,
    @SerializedName("actions")
    var actions: Map<String, WhatIfActionModel>
) {
    fun toWhatIf() = WhatIf(
        title,
        combinations.map(CombinationModel::toCombination),
        actions.mapValues { it.value.toWhatIfAction() }
    )
}
