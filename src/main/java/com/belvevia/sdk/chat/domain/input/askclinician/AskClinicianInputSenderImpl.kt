/*
 * Wraps an ask-clinician submission in a TextAndFiles action and passes it to the conversation
 * container to send.
 */
package com.belvevia.sdk.chat.domain.input.askclinician

import com.belvevia.sdk.chat.internal.domain.ConversationContainer
import com.belvevia.sdk.chat.internal.domain.action.ChatActions

import javax.inject.Inject

class AskClinicianInputSenderImpl @Inject constructor(private val conversationContainer: ConversationContainer) : AskClinicianInputSender {
    override fun sendMessage(message: String, imageUriList: List<String>?) {
        // A null image list becomes an empty list, so the action never carries a null list.
        conversationContainer.sendAction(ChatActions.Send.TextAndFiles(message, imageUriList
                ?: emptyList()))
    }
}
