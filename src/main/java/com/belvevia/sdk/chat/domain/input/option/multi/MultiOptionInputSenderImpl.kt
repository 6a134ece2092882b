/*
 * Sends the user's selected options to the conversation as one choices action.
 */
package com.belvevia.sdk.chat.domain.input.option.multi

import com.belvevia.sdk.chat.domain.input.option.OptionData
import com.belvevia.sdk.chat.internal.domain.ConversationContainer
import com.belvevia.sdk.chat.internal.domain.action.ChatActions

import javax.inject.Inject

class MultiOptionInputSenderImpl @Inject constructor(
  private val conversationContainer: ConversationContainer
) : MultiOptionInputSender {
  override fun sendMessage(optionDataList: List<OptionData>) {
    // Only option ids are sent, in list order; an empty list still sends an action.
    conversationContainer.sendAction(ChatActions.Send.Choices(
        optionDataList.map { it.id }))
  }
}
