/*
 * Submits a text message with an optional list of image URI strings.
 */
package com.belvevia.sdk.chat.domain.input.askclinician

interface AskClinicianInputSender {
    fun sendMessage(message: String, imageUriList: List<String>?)
}
