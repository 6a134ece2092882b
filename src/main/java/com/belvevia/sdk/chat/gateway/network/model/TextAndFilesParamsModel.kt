/*
 * Gson-mapped limits for a text-and-files input: the allowed file count range, a maximum size kept
 * as unparsed text, and the permitted formats.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class TextAndFilesParamsModel(
        @SerializedName("suggest") val suggest: Boolean,
        @SerializedName("min_files") val minNumberOfFiles: Int,
        @SerializedName("max_files") val maxNumberOfFiles: Int,
        @SerializedName("max_file_size") val maxFileSize: String,
        @SerializedName("file_formats") val fileFormats: List<String>
)
