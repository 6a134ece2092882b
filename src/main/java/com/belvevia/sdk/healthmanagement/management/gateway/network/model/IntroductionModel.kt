/*
 * Holds an introduction's title, persona, message texts and button label as read from JSON. Only
 * messageTitle may be null.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class IntroductionModel(
    @SerializedName("title") val title: String,
    @SerializedName("persona") val persona: PersonaModel,
    @SerializedName("message_title") val messageTitle: String?,
    @SerializedName("message_body") val messageBody: String,
    @SerializedName("button") val button: String
)
