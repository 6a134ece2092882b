/*
 * One file in a TextAndFiles message; mimeType goes out under the JSON key "media_type".
 */
package com.belvevia.sdk.chat.gateway.network.request

import com.google.gson.annotations.SerializedName

data class FileUploadRequestModel(
    @SerializedName("media_type") val mimeType: String,
    @SerializedName("base64") val base64: String
)
