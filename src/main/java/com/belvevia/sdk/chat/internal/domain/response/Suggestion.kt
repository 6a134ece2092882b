/*
 * Suggestion is either plain Text or a Symptom adding id, name and description.
 */
package com.belvevia.sdk.chat.internal.domain.response

sealed class Suggestion {
    data class Text(
        val text: String
    ) : Suggestion()

    data class Symptom(
        val id: String,
        val name: String,
        val text: String,
        val description: String
    ) : Suggestion()
}
