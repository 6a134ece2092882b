package com.belvevia.sdk.chat.domain.input.option.single

import com.belvevia.sdk.chat.domain.input.option.OptionData

/**
 * Sends exactly one chosen option; the multi sender handles several.
 */
interface SingleOptionInputSender {

  /**
   * Invoke this to send a message to the backend service.
   *
   * @param optionData the [OptionData] to be sent.
   */

  fun sendMessage(optionData: OptionData)
}
