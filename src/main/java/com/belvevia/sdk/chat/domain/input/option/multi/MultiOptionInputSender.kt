package com.belvevia.sdk.chat.domain.input.option.multi

import com.belvevia.sdk.chat.domain.input.option.OptionData

/**
 * Sends several chosen options at once as a single message.
 */
interface MultiOptionInputSender {

  /**
   * Invoke this to send a message to the backend service.
   *
   * @param optionDataList the list of [OptionData] that is to be sent.
   */

  fun sendMessage(optionDataList: List<OptionData>)
}
