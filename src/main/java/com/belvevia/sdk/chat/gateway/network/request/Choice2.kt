/*
 * Gson request shapes for one selected option, sent under the annotated JSON keys.
 */
package com.belvevia.sdk.chat.gateway.network.request

import com.google.gson.annotations.SerializedName

sealed class Choice2 {

    data class Id(
        @SerializedName("id") val id: String
    ) : Choice2()

    /**
     * Adds the picked location as a nested "data" object beside the id.
     */
    data class Location(
        @SerializedName("id") val id: String,
        @SerializedName("data") val data: LocationChoiceRequestModel
    ) : Choice2()
}
