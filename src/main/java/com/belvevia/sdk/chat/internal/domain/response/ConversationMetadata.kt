/*
 * Holds a conversation's id, preview text, and its start and last-update times.
 */
package com.belvevia.sdk.chat.internal.domain.response

import java.util.Date

data class ConversationMetadata(
        val id: String,
        val preview: String,
        val startedAt: Date,
        val updatedAt: Date
)
