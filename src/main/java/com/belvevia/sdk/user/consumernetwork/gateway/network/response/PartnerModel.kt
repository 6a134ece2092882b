/*
 * Gson model of the partner block; its link, title, caption and logo URL feed the configuration
 * builder, and every field defaults to null.
 */
package com.belvevia.sdk.user.consumernetwork.gateway.network.response

import com.google.gson.annotations.SerializedName

internal data class PartnerModel(
        @SerializedName(value = "content_link_url") val contentLinkUrl: String? = null,
        @SerializedName(value = "welcome_logo_url") val welcomeLogoUrl: String? = null,
        @SerializedName(value = "content_title") val contentTitle: String? = null,
        @SerializedName(value = "logo_caption") val logoCaption: String? = null,
        @SerializedName(value = "logo_url") val logoUrl: String? = null
)
