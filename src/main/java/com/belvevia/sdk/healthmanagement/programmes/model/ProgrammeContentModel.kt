/*
 * Holds the title, subtitle and image URL text that the mapper copies into each programme's
 * content.
 */
package com.belvevia.sdk.healthmanagement.programmes.model

import com.google.gson.annotations.SerializedName

data class ProgrammeContentModel(
        @SerializedName("title") val title: String,
        @SerializedName("subtitle") val subtitle: String,
        @SerializedName("image_url") val imageUrl: String
)
