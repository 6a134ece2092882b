/*
 * Issue report body with two strings, sent under the keys "issue" and "comments".
 */
package com.belvevia.sdk.chat.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class IssueRequestModel(
    @SerializedName("issue") val issue: String,
    @SerializedName("comments") val comments: String
)
