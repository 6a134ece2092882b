package com.belvevia.sdk.chat.domain

import com.belvevia.sdk.chat.domain.input.InputBinder
import com.belvevia.sdk.chat.domain.input.askclinician.AskClinicianInputCallback
import com.belvevia.sdk.chat.domain.input.date.DateInputCallback
import com.belvevia.sdk.chat.domain.input.option.multi.MultiOptionInputCallback
import com.belvevia.sdk.chat.domain.input.option.single.SingleOptionInputCallback
import com.belvevia.sdk.chat.domain.input.symptomsuggestion.SymptomSuggestionInputCallback
import com.belvevia.sdk.chat.domain.input.text.TextInputCallback
import com.belvevia.sdk.chat.domain.response.ChatStatus
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * A ConversationManager object, which can be used to bind inputs to the conversation and determine the status of the
 * current conversation.
 */
interface ConversationManager {
    /**
     * The ID of the Conversation associated with this conversation manager
     */
    val conversationId: String?

    /**
     * List of categories that can be used to flag reported messages.
     */
    val reportChatMessageCategoryList: List<String>

    /**
     * The message names getInputBinder(), which is how the inputBinder property below appears to
     * Java callers; Kotlin callers read inputBinder instead. The signature matches
     * InputBinder.bindTextInput, so moving over only means calling it on inputBinder.
     */
    @Deprecated("Please use ConversationManager.getInputBinder() instead")
    fun bindTextInput(textInputCallback: TextInputCallback)

    /**
     * Replaced by inputBinder.bindDateInput, which takes the same DateInputCallback.
     */
    @Deprecated("Please use ConversationManager.getInputBinder() instead")
    fun bindDateInput(dateInputCallback: DateInputCallback)

    /**
     * Replaced by inputBinder.bindSingleOptionInput, which takes the same callback type.
     */
    @Deprecated("Please use ConversationManager.getInputBinder() instead")
    fun bindSingleOptionInput(singleOptionInputCallback: SingleOptionInputCallback)

    /**
     * Replaced by inputBinder.bindMultiOptionInput, which takes the same callback type.
     */
    @Deprecated("Please use ConversationManager.getInputBinder() instead")
    fun bindMultiOptionInput(multiOptionInputCallback: MultiOptionInputCallback)

    /**
     * Replaced by inputBinder.bindAskClinicianInput, which takes the same callback type.
     */
    @Deprecated("Please use ConversationManager.getInputBinder() instead")
    fun bindAskClinicianInput(askClinicianInputCallback: AskClinicianInputCallback)

    /**
     * Replaced by inputBinder.bindSymptomSuggestionInput, which takes the same callback type.
     */
    @Deprecated("Please use ConversationManager.getInputBinder() instead")
    fun bindSymptomSuggestionInput(symptomSuggestionInputCallback: SymptomSuggestionInputCallback)

    /**
     * Sends a place chat input from the chat.
     * @param placeName The name of the place.
     * @param latitude The latitude of the place.
     * @param longitude The longitude of the place.
     */
    fun sendPlace(
        placeName: String,
        latitude: Double,
        longitude: Double
    )

    /**
     * Sends a rating on the quality of the given chat bot response.
     * @param chatMessageId The ID of the chat bot message response.
     * @param ratingValue Rating value.
     * @param ratingComment Details about the response's rating.
     */
    fun sendConversationRating(
        chatMessageId: String,
        ratingValue: Int,
        ratingComment: String
    ): Completable

    /**
     * Report an error for the a given chat response to the chat bot.
     * @param chatMessageId The ID of the chat bot response.
     * @param issueCategory The category for the error being reported.
     * @param userComment Error details regarding the chat bot response.
     */
    fun reportChatMessage(
        chatMessageId: String,
        issueCategory: String,
        userComment: String?
    ): Completable

    /**
     * Undo a chat input for a given chat bot question.
     * @param chatMessageId The ID of the chat bot question.
     */
    fun undoMessage(chatMessageId: String): Completable

    /**
     * Invoke this method when there is the need to retry messages that failed to be sent.
     */
    fun resendFailedMessages()

    /**
     * Observable of chat status allowing to subscribe chat updates.
     */
    val chatStatusObservable: Observable<ChatStatus>

    /**
     * Binder for the input widgets of this conversation.
     */
    val inputBinder: InputBinder
}
