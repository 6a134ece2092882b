/*
 * Sends one chosen option to the conversation as a single choice action.
 */
package com.belvevia.sdk.chat.domain.input.option.single

import com.belvevia.sdk.chat.domain.input.option.OptionData
import com.belvevia.sdk.chat.internal.domain.ConversationContainer
import com.belvevia.sdk.chat.internal.domain.action.ChatActions

import javax.inject.Inject

class SingleOptionInputSenderImpl @Inject constructor(
        private val conversationContainer: ConversationContainer
) : SingleOptionInputSender {
  override fun sendMessage(optionData: OptionData) {
    // Only the option's id is forwarded; other OptionData fields are not sent.
    conversationContainer.sendAction(ChatActions.Send.Choice(optionData.id))
  }
}
