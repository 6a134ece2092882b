/*
 * Binds a text-input callback by handing it TextInputData with a null message plus the injected
 * TextInputSender, which the callback can later use to send text.
 */
package com.belvevia.sdk.chat.domain.input.text

import com.belvevia.sdk.chat.internal.domain.response.Input
import javax.inject.Inject

internal class TextInputBinder @Inject constructor(
    private val textInputSender: TextInputSender
) : InputBinder<TextInputCallback, Input.Text> {

  override fun bind(inputCallback: TextInputCallback, input: Input.Text?) {
    val textInputData = TextInputData(message = null)
    inputCallback.bind(textInputData, textInputSender)
  }
}
