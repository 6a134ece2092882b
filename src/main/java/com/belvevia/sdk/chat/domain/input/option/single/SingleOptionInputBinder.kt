/*
 * Converts an Input.Choices into SingleOptionInputData and passes it, with the injected sender, to
 * the given callback.
 */
package com.belvevia.sdk.chat.domain.input.option.single

import com.belvevia.sdk.chat.domain.input.text.InputBinder
import com.belvevia.sdk.chat.internal.domain.response.Input
import com.belvevia.sdk.chat.internal.domain.response.toOptionData

import javax.inject.Inject

internal class SingleOptionInputBinder @Inject constructor(
        private val singleOptionInputSender: SingleOptionInputSender
) : InputBinder<SingleOptionInputCallback, Input.Choices> {

  override fun bind(inputCallback: SingleOptionInputCallback, input: Input.Choices?) {
    // Null input or options gives an empty list; options mapping to null are dropped.
    val optionData = input?.options?.mapNotNull { it.toOptionData() }.orEmpty()
    inputCallback.bind(SingleOptionInputData(optionData), singleOptionInputSender)
  }
}
