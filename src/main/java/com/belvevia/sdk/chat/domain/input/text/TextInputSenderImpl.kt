/*
 * Sends text by wrapping the message in a ChatActions.Send.Text action and passing it to the
 * injected ConversationContainer.
 */
package com.belvevia.sdk.chat.domain.input.text

import com.belvevia.sdk.chat.internal.domain.ConversationContainer
import com.belvevia.sdk.chat.internal.domain.action.ChatActions
import javax.inject.Inject

internal class TextInputSenderImpl @Inject constructor(
    private val conversationContainer: ConversationContainer
) : TextInputSender {

  override fun sendMessage(message: String) {
    conversationContainer.sendAction(ChatActions.Send.Text(message))
  }
}
