/*
 * Enumerates the two possible senders of a message.
 */
package com.belvevia.sdk.chat.internal.domain.response

enum class Sender {
    BABYLON, USER
}
