/*
 * Value payloads for a sent message, one subclass per kind of answer, each serialized with only
 * its own annotated keys. No subclass carries a tag of its own; SendMessageRequestModel sends the
 * kind separately under "type".
 */
package com.belvevia.sdk.chat.gateway.network.request

import com.google.gson.annotations.SerializedName

sealed class MessageContent2 {

    data class Text(
        @SerializedName("text") val text: String
    ) : MessageContent2()

    data class TextAndFiles(
        @SerializedName("text") val text: String,
        @SerializedName("files") val files: List<FileUploadRequestModel>
    ) : MessageContent2()

    data class Date(
        @SerializedName("date") val date: String
    ) : MessageContent2()

    data class Phone(
        @SerializedName("phone") var phone: String
    ) : MessageContent2()

    data class Symptom(
        @SerializedName("id") val id: String,
        @SerializedName("text") val text: String
    ) : MessageContent2()

    /**
     * Entries are Choice2, so one list may mix bare ids and locations.
     */
    data class Choices(
        @SerializedName("choices") val choices: List<Choice2>
    ) : MessageContent2()

}
