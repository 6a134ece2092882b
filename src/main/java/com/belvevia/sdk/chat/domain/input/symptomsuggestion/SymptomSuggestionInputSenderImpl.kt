/*
 * Forwards a typed symptom query and optional result id to the conversation.
 */
package com.belvevia.sdk.chat.domain.input.symptomsuggestion

import com.belvevia.sdk.chat.internal.domain.ConversationContainer
import com.belvevia.sdk.chat.internal.domain.action.ChatActions

import javax.inject.Inject

class SymptomSuggestionInputSenderImpl @Inject constructor(
  private val conversationContainer: ConversationContainer
) : SymptomSuggestionInputSender {

  override fun sendMessage(message: String, symptomResultId: String?) {
    // The action takes the id before the message, reversing this method's parameter order.
    conversationContainer.sendAction(ChatActions.Send.Symptom(symptomResultId, message))
  }
}
