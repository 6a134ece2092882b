/*
 * Maps the JSON view names an app-view action can refer to onto enum constants via SerializedName.
 */
package com.belvevia.sdk.chat.gateway.network.action

import com.google.gson.annotations.SerializedName

internal enum class ActionName {

    @SerializedName("book-consultation")
    BOOK_CONSULTATION,
    @SerializedName("healthcheck")
    HEALTHCHECK,
    @SerializedName("monitor")
    MONITOR,
    @SerializedName("start-conversation")
    START_CONVERSATION
}
