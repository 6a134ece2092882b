/*
 * Two help-text kinds that Gson maps from their hyphenated wire names.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

internal enum class HelpTextType {
    @SerializedName("help-text-subtitle")
    HelpTextSubtitle,

    @SerializedName("help-text-link")
    HelpTextLink
}
