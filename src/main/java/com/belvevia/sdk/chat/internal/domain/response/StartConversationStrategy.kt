package com.belvevia.sdk.chat.internal.domain.response

/**
 * Sealed, so a when can cover every case; Create holds no data, so one object serves.
 */
internal sealed class StartConversationStrategy {
    internal object Create : StartConversationStrategy()
    internal data class Open(val conversationId: String) : StartConversationStrategy()
    internal data class Healthcheck(
        val flowId: String,
        val skipPreviouslyAnswered: Boolean
    ) : StartConversationStrategy()

    internal data class General(
        val typeValue: String,
        val flowId: String,
        val skipPreviouslyAnswered: Boolean
    ) : StartConversationStrategy()
}
