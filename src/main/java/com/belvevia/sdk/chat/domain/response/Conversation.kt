/*
 * Conversation id and summary plus a nullable timestamp string, compared by value.
 */
package com.belvevia.sdk.chat.domain.response

data class Conversation(
    val conversationId: String,
    val conversationSummary: String,
    val timestamp: String?
)
