/*
 * Gson-mapped pair of image dimensions, read from the JSON keys width and height.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

data class ImageDetailModel constructor(
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int
)
