/*
 * Groups one conversation's metadata, progress, messages and paging into a single value;
 * visualFeedback may be null.
 */
package com.belvevia.sdk.chat.internal.domain.response

import com.belvevia.sdk.chat.domain.response.VisualFeedback

data class Conversation(
        val conversationMetadata: ConversationMetadata,
        val progress: Int,
        val messages: List<Message>,
        val paging: Paging,
        val visualFeedback: VisualFeedback?
)
