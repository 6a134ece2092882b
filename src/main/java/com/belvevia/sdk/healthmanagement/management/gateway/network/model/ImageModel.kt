/*
 * Converts image JSON into a domain ContentImage. Width and height are lifted from the nested
 * detail object to sit beside the url.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.ContentImage
import com.google.gson.annotations.SerializedName

data class ImageModel(
    @SerializedName("url") val url: String,
    @SerializedName("detail") private val detail: ImageDetailModel
) {

    fun toContentImage(): ContentImage = ContentImage(
        url = url,
        width = detail.width,
        height = detail.height
    )
}
