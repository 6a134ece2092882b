/*
 * States of starting a conversation, ending in either Ready with the new Conversation or Error.
 */
package com.belvevia.sdk.chat.internal.experiemental.status

import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.domain.response.Conversation
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

internal sealed class StartConversationStatus : UseCaseStatus {
    internal data class Ready(val conversation: Conversation) : StartConversationStatus()
    /**
     * An object rather than a class, since this state holds no data.
     */
    internal object Loading : StartConversationStatus()
    internal data class Error(override val throwable: ChatError) : StartConversationStatus(), ErrorState
}
