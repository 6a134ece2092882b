/*
 * Wraps the single message returned under the JSON key "message".
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

internal class MessageResponse {

    @SerializedName("message")
    lateinit var message: MessageModel
        private set
}
