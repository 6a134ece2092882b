/*
 * Holds a disclaimer's rich-text body, button label and title as read from JSON, all declared
 * non-null.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

data class DisclaimerModel(
    @SerializedName("body") val body: RichTextNodeModel,
    @SerializedName("button") val button: String,
    @SerializedName("title") val title: String
)
