/*
 * States of a message send. Because the class is sealed, a when over these three cases needs no
 * else branch.
 */
package com.belvevia.sdk.chat.internal.experiemental.status

import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.domain.response.ConversationUpdate
import com.belvevia.sdk.chat.internal.domain.response.OutgoingMessage
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

internal sealed class SendMessageStatus : UseCaseStatus {
    data class Ready(
        val conversation: ConversationUpdate,
        val outgoingMessage: OutgoingMessage
    ) : SendMessageStatus()

    /**
     * Unlike the other Loading states here, this one carries the message still being sent.
     */
    data class Loading(val inProgressMessage: OutgoingMessage) : SendMessageStatus()
    data class Error(override val throwable: ChatError) : SendMessageStatus(), ErrorState
}
