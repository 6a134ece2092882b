/*
 * Payload of an email action, holding the address read from the email key.
 */
package com.belvevia.sdk.chat.gateway.network.action

import com.google.gson.annotations.SerializedName

internal data class EmailActionDataModel(
    @SerializedName("email") val email: String
)
