/*
 * Wraps a chosen date in a Send.Date action and passes it to the conversation container to send.
 */
package com.belvevia.sdk.chat.domain.input.date

import com.belvevia.sdk.chat.internal.domain.ConversationContainer
import com.belvevia.sdk.chat.internal.domain.action.ChatActions

import java.util.Date

import javax.inject.Inject

class DateInputSenderImpl @Inject constructor(private val conversationContainer: ConversationContainer) : DateInputSender {
    override fun sendMessage(date: Date) {
        // Each call sends one action, and the date is not checked against any limits here.
        conversationContainer.sendAction(ChatActions.Send.Date(date))
    }
}
