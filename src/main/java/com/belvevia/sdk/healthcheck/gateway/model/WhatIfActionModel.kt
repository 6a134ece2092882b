/*
 * Holds one what-if action's summary text, decoded from JSON, and wraps it unchanged into the
 * domain WhatIfAction.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.WhatIfAction
import com.google.gson.annotations.SerializedName

internal data class WhatIfActionModel(
    @SerializedName("summary")
    var summary: String
) {
    fun toWhatIfAction() = WhatIfAction(summary)
}
