/*
 * Gson model for a benefit entry with a title, body text and an ImageModel image.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class UserBenefitModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("body")
    val body: String,
    @SerializedName("image")
    val image: ImageModel
)
