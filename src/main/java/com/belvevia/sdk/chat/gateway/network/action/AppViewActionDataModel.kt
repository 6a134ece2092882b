/*
 * Payload of an app-view action; under Gson's default enum handling, view is null when absent or
 * unlisted.
 */
package com.belvevia.sdk.chat.gateway.network.action

import com.google.gson.annotations.SerializedName

internal data class AppViewActionDataModel(
    @SerializedName("view") val view: ActionName?
)
