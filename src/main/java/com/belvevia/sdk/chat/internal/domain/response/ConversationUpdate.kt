/*
 * Groups a conversation update; all five fields are nullable, so any part may be absent.
 */
package com.belvevia.sdk.chat.internal.domain.response

import com.belvevia.sdk.chat.domain.response.VisualFeedback

data class ConversationUpdate(
        val conversationMetadata: ConversationMetadata?,
        val progress: Int?,
        val messages: List<Message>?,
        val paging: Paging?,
        val visualFeedback: VisualFeedback?,
)
