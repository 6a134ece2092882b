/*
 * Holds a programme disclaimer read from JSON by Gson: a rich-text body node plus plain title and
 * button strings.
 */
package com.belvevia.sdk.healthmanagement.programmes.model

import com.belvevia.sdk.healthmanagement.management.gateway.network.model.RichTextNodeModel
import com.google.gson.annotations.SerializedName

data class ProgrammeDisclaimerResponseModel(
        @SerializedName("body") val body: RichTextNodeModel,
        @SerializedName("button") val button: String,
        @SerializedName("title") val title: String
)
