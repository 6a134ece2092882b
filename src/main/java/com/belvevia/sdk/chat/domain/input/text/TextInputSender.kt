/*
 * Contract for sending a non-null text message into the chat.
 */
package com.belvevia.sdk.chat.domain.input.text

interface TextInputSender {
  fun sendMessage(message: String)
}
