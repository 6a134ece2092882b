/*
 * Holds a food swap read from JSON, with preview_image and deeplink in camel case, and toFoodSwap
 * copies all five fields in declared order into a domain FoodSwap.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.FoodSwap
import com.google.gson.annotations.SerializedName

data class FoodSwapModel(@SerializedName("id") val id: String,
                         @SerializedName("title") val title: String,
                         @SerializedName("subtitle") val subtitle: String,
                         @SerializedName("preview_image") val previewImage: String,
                         @SerializedName("deeplink") val deeplink: String) {

    fun toFoodSwap() = FoodSwap(id, title, subtitle, previewImage, deeplink)
}
