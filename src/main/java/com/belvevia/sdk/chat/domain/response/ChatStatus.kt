/*
 * Immutable snapshot of chat state: progress percent, a nullable error, the active input widget,
 * the message list and the rating-request loading status.
 */
package com.belvevia.sdk.chat.domain.response

import com.belvevia.sdk.chat.domain.response.message.ChatMessage

data class ChatStatus(
    val chatProgressPercent: Int,
    val generalError: GeneralError?,
    val inputWidgetType: InputWidgetType,
    val chatMessageList: List<ChatMessage>,
    val sendRatingRequestStatus: LoadingStatus
)
