/*
 * Models the kinds of message the user can send, each exposing internal ids made of random UUID
 * strings. The ids are created once, when the instance is constructed.
 */
package com.belvevia.sdk.chat.internal.domain.response

import java.util.UUID

sealed class OutgoingMessage {
    /**
     * Ids are declared in the class bodies, so Kotlin leaves them out of equals, hashCode and
     * toString: equal messages can carry different ids, and copy() generates new ones.
     */
    abstract val internalIds: List<String>

    data class Text(val text: String) : OutgoingMessage() {
        override val internalIds = listOf(UUID.randomUUID().toString())
    }

    data class TextAndFiles(val text: String, val fileUrls: List<String>) : OutgoingMessage() {
        /**
         * There is one id per file URL plus a final id appended for the text, so two files give
         * three ids, with the text's id last.
         */
        override val internalIds = fileUrls.map { UUID.randomUUID().toString() }.plusElement(element = UUID.randomUUID().toString())
    }

    data class Date(val date: java.util.Date) : OutgoingMessage() {
        override val internalIds = listOf(UUID.randomUUID().toString())
    }

    data class Time(val hours: Int, val minutes: Int) : OutgoingMessage() {
        override val internalIds = listOf(UUID.randomUUID().toString())
    }

    data class Phone(val phone: String) : OutgoingMessage() {
        override val internalIds = listOf(UUID.randomUUID().toString())
    }

    data class Symptom(val symptomId: String, val text: String) : OutgoingMessage() {
        override val internalIds = listOf(UUID.randomUUID().toString())
    }

    data class Choices(val choices: List<Choice>) : OutgoingMessage() {
        /**
         * There is one id per choice, so an empty list yields no ids.
         */
        override val internalIds = choices.map { UUID.randomUUID().toString() }
    }
}
