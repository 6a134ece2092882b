package com.belvevia.sdk.chat.experimental

import com.belvevia.sdk.chat.internal.domain.ConversationContainer

/**
 * Exposes the different entry points to our SDK
 */
interface ChatFlowApi {

    /**
     * Returns a [ConversationContainer].
     */
    val conversationContainer: ConversationContainer
}
