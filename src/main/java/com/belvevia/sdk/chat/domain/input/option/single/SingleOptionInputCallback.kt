package com.belvevia.sdk.chat.domain.input.option.single

/**
 * Receives the options to show and the sender for the one chosen.
 */
interface SingleOptionInputCallback {

  /**
   * Implement this and call [SingleOptionInputSender.sendMessage] on
   * [SingleOptionInputSender] param when you receive [SingleOptionInputData]
   *
   * @param singleOptionInputData the input data required to build UI
   */

  fun bind(
      singleOptionInputData: SingleOptionInputData,
      singleOptionInputSender: SingleOptionInputSender
  )
}
