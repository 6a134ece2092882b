package com.belvevia.sdk.chat.domain.input.option.multi

/**
 * Receives the selectable options together with the sender that turns a chosen subset into one
 * action.
 */
interface MultiOptionInputCallback {

  /**
   * Implement this interface to be notified of any messages that can be sent, and expectations
   * for the input UI to be displayed.
   *
   * @param multiOptionInputData the messages that can be sent
   * @param multiOptionInputSender the receiver of any messages that are to be sent.
   */

  fun bind(multiOptionInputData: MultiOptionInputData, multiOptionInputSender: MultiOptionInputSender)
}
