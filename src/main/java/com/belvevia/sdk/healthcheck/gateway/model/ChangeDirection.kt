/*
 * Maps the JSON strings "increased" and "decreased" to a change direction.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.google.gson.annotations.SerializedName

enum class ChangeDirection {
    @SerializedName("increased")
    INCREASED,

    @SerializedName("decreased")
    DECREASED
}
