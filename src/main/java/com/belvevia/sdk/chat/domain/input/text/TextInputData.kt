/*
 * Holds a nullable message, which TextInputBinder sets to null at binding time.
 */
package com.belvevia.sdk.chat.domain.input.text

data class TextInputData(
    val message: String?
)
