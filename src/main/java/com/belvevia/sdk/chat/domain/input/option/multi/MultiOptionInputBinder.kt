/*
 * Converts an Input.Choices into MultiOptionInputData and passes it, with the injected sender, to
 * the given callback.
 */
package com.belvevia.sdk.chat.domain.input.option.multi

import com.belvevia.sdk.chat.domain.input.text.InputBinder
import com.belvevia.sdk.chat.internal.domain.response.Input
import com.belvevia.sdk.chat.internal.domain.response.toOptionData

import javax.inject.Inject

internal class MultiOptionInputBinder @Inject constructor(
  private val multiOptionInputSender: MultiOptionInputSender
) : InputBinder<MultiOptionInputCallback, Input.Choices> {

  override fun bind(inputCallback: MultiOptionInputCallback, input: Input.Choices?) {
    // Null input or options gives an empty list; options mapping to null are dropped.
    val optionData = input?.options?.mapNotNull { it.toOptionData() }.orEmpty()
    inputCallback.bind(MultiOptionInputData(optionData), multiOptionInputSender)
  }
}
