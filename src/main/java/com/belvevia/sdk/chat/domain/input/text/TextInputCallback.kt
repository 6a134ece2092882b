/*
 * Receiver contract that takes initial text data and a sender for outgoing messages.
 */
package com.belvevia.sdk.chat.domain.input.text

interface TextInputCallback {
  fun bind(textInputData: TextInputData, textInputSender: TextInputSender)
}
