/*
 * Sealed set of ways to start a conversation, matched by variant type; only Create carries no
 * data, while Open needs an existing conversation id.
 */
package com.belvevia.sdk.chat.internal.domain.response

sealed class StartConversationStrategy {
    object Create : StartConversationStrategy()
    data class Open(val conversationId: String) : StartConversationStrategy()
    data class Healthcheck(
        val flowId: String,
        val skipPreviouslyAnswered: Boolean
    ) : StartConversationStrategy()

    /**
     * General has Healthcheck's fields plus typeValue.
     */
    data class General(
        val typeValue: String,
        val flowId: String,
        val skipPreviouslyAnswered: Boolean
    ) : StartConversationStrategy()
}
