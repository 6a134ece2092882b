/*
 * Defines the closed set of actions that can be passed to ConversationContainer.sendAction.
 * Because the hierarchy is sealed, a when over it can be exhaustive, and the nested Send group
 * lets handlers treat every answer variant together.
 */
package com.belvevia.sdk.chat.internal.domain.action

import com.belvevia.sdk.chat.internal.domain.response.Rating
import com.belvevia.sdk.chat.internal.domain.response.StartConversationStrategy

sealed class ChatActions {

    data class StartConversation(
        val startConversationStrategy: StartConversationStrategy
    ) : ChatActions()

    sealed class Send : ChatActions() {
        data class Text(val text: String) : Send()

        @Deprecated("Use Choices instead")
        data class Choice(val choiceId: String) : Send()

        /**
         * Carries a list of ids, so several selections travel in one action; an empty list is not
         * rejected here.
         */
        data class Choices(val choiceIds: List<String>) : Send()
        data class Date(val date: java.util.Date) : Send()
        /**
         * Hours and minutes are plain Ints with no range check here.
         */
        data class Time(val hours: Int, val minutes: Int) : Send()
        /**
         * symptomId may be null, while text is always present.
         */
        data class Symptom(val symptomId: String?, val text: String) : Send()
        data class TextAndFiles(val message: String, val imageList: List<String>) : Send()
        data class LocationChoice(val placeName: String, val latitude: Double, val longitude: Double) : Send()
    }

    data class SendRating(
        val messageId: String,
        val rating: Rating
    ) : ChatActions()

    object RetryFailures : ChatActions()

    object Navigated : ChatActions()

    object Undo : ChatActions()
}
