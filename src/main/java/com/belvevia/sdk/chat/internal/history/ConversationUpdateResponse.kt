/*
 * Carries a conversation update and a nullable feedback URL, readable through the FeedbackProvider
 * interface.
 */
package com.belvevia.sdk.chat.internal.history

import com.belvevia.sdk.chat.internal.domain.response.ConversationUpdate

internal data class ConversationUpdateResponse(
    val conversationUpdate: ConversationUpdate,
    override val feedbackUrl: String?
) : FeedbackProvider
