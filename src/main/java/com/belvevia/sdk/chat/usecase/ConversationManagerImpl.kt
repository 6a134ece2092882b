/*
 * Implements ConversationManager on top of a ConversationContainer, turning caller actions into
 * ChatActions sent to the container and its state stream into ChatStatus values. Constructing an
 * instance immediately starts a conversation. Navigation commands found in a state go to
 * actionsCallback on the main thread and are then acknowledged with ChatActions.Navigated.
 * Reporting reads one state to resolve the message ids, then runs reportUseCase.
 */
package com.belvevia.sdk.chat.usecase

import com.belvevia.sdk.chat.domain.ConversationManager
import com.belvevia.sdk.chat.domain.input.InputBinder
import com.belvevia.sdk.chat.domain.input.askclinician.AskClinicianInputCallback
import com.belvevia.sdk.chat.domain.input.date.DateInputCallback
import com.belvevia.sdk.chat.domain.input.option.multi.MultiOptionInputCallback
import com.belvevia.sdk.chat.domain.input.option.single.SingleOptionInputCallback
import com.belvevia.sdk.chat.domain.input.symptomsuggestion.SymptomSuggestionInputCallback
import com.belvevia.sdk.chat.domain.input.text.TextInputCallback
import com.belvevia.sdk.chat.domain.output.ActionsCallback
import com.belvevia.sdk.chat.domain.response.ChatStatus
import com.belvevia.sdk.chat.gateway.ReportForm
import com.belvevia.sdk.chat.internal.domain.ConversationContainer
import com.belvevia.sdk.chat.internal.domain.action.ChatActions
import com.belvevia.sdk.chat.internal.domain.navigation.Navigation
import com.belvevia.sdk.chat.internal.domain.response.Rating
import com.belvevia.sdk.chat.internal.domain.response.StartConversationStrategy
import com.belvevia.sdk.chat.internal.domain.state.toChatStatus
import com.belvevia.sdk.chat.internal.undo.ReportUseCase
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

internal class ConversationManagerImpl @Inject constructor(
    startConversationStrategy: StartConversationStrategy,
    override val inputBinder: InputBinder,
    private val conversationContainer: ConversationContainer,
    private val rxJava2Schedulers: RxJava2Schedulers,
    private val chatResourcesGateway: ReportForm,
    private val schedulers: RxJava2Schedulers,
    private val reportUseCase: ReportUseCase,
    private val actionsCallback: ActionsCallback
) : ConversationManager {

    // Updated from each new chat state emitted by the conversation container.
    override var conversationId: String = ""
        /**
         * Only the doOnNext in chatStatusObservable writes this, so it stays empty until that
         * stream is subscribed and emits a state.
         */
        private set

    /**
     * Runs at construction, so each new instance sends StartConversation with the injected
     * strategy before any caller subscribes or binds input.
     */
    init {
        conversationContainer.sendAction(ChatActions.StartConversation(startConversationStrategy))
    }

    /**
     * This and the other bind methods pass the callback straight to inputBinder.
     */
    override fun bindAskClinicianInput(askClinicianInputCallback: AskClinicianInputCallback) {
        inputBinder.bindAskClinicianInput(askClinicianInputCallback)
    }

    override fun bindDateInput(dateInputCallback: DateInputCallback) {
        inputBinder.bindDateInput(dateInputCallback)
    }

    override fun bindMultiOptionInput(multiOptionInputCallback: MultiOptionInputCallback) {
        inputBinder.bindMultiOptionInput(multiOptionInputCallback)
    }

    override fun bindSingleOptionInput(singleOptionInputCallback: SingleOptionInputCallback) {
        inputBinder.bindSingleOptionInput(singleOptionInputCallback)
    }

    override fun bindSymptomSuggestionInput(symptomSuggestionInputCallback: SymptomSuggestionInputCallback) {
        inputBinder.bindSymptomSuggestionInput(symptomSuggestionInputCallback)
    }

    override fun bindTextInput(textInputCallback: TextInputCallback) {
        inputBinder.bindTextInput(textInputCallback)
    }

    /**
     * The getter builds a new chain on every access, so each subscriber gets its own pipeline and
     * its own side effects. distinctUntilChanged skips a state equal to the one before it, so a
     * repeated state neither runs navigation again nor emits a status again.
     */
    override val chatStatusObservable: Observable<ChatStatus>
        get() = conversationContainer.stateObservable
            .distinctUntilChanged()
            .doOnNext { this.conversationId = it.conversationId }
            .map { it.toChatStatus(chatResourcesGateway.title) to it.navigation }
            .observeOn(rxJava2Schedulers.main())
            .map { statusAndNavigation ->
                if (statusAndNavigation.second != null) {
                    // The observeOn above puts this mapping, and so every actionsCallback call, on
                    // the main scheduler. Each Navigation case calls one callback, passing its
                    // payload where it has one.
                    statusAndNavigation.second?.let { navigation ->
                        when (navigation) {
                            is Navigation.Email -> actionsCallback.composeEmail(navigation.email)
                            is Navigation.Dialer -> actionsCallback.onDialNumber(navigation.phoneNumber)
                            is Navigation.PlaceFinder -> actionsCallback.openPlaces(navigation.placeType)
                            is Navigation.Feedback -> actionsCallback.showVisualFeedback(navigation.visualFeedback)
                            // These cases carry no payload and are matched by equality instead of
                            // is.
                            Navigation.HealthCheck -> actionsCallback.openHealthcheck()
                            Navigation.Consultation -> actionsCallback.bookConsultation()
                            Navigation.NewConversation -> actionsCallback.createNewConversation()
                            Navigation.Monitor -> actionsCallback.openMonitor()
                        }
                    }

                    // Tell the container that the navigation command has been handled.
                    conversationContainer.sendAction(ChatActions.Navigated)
                }

                // The status is emitted whether or not a navigation was handled, so navigation
                // never holds back a status update.
                statusAndNavigation.first
            }

    override val reportChatMessageCategoryList: List<String>
        get() = chatResourcesGateway.reportingCategories

    /**
     * Takes the first state from the container, resolves ids through ReportRequestMapper and
     * passes the request through reportUseCase, subscribed on io and delivered on main.
     * ignoreElements drops the status values, so callers see only completion or an error,
     * including the mapper's error when the message isn't found.
     */
    override fun reportChatMessage(
        chatMessageId: String,
        issueCategory: String,
        userComment: String?
    ) =
        conversationContainer.stateObservable
            .firstOrError()
            .map(ReportRequestMapper(chatMessageId, issueCategory, userComment))
            .toObservable()
            .compose(reportUseCase)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .ignoreElements()

    override fun resendFailedMessages() =
        conversationContainer.sendAction(ChatActions.RetryFailures)

    /**
     * Accepts ratings 1 to 5 inclusive: 5 sends SendRating and returns an already completed
     * Completable, while 0 or 6 throws AssertionError at call time instead of returning a failing
     * Completable.
     */
    override fun sendConversationRating(
        chatMessageId: String,
        ratingValue: Int,
        ratingComment: String
    ): Completable =
        if (ratingValue in (1..5)) {
            conversationContainer.sendAction(ChatActions.SendRating(
                chatMessageId, Rating(ratingValue, ratingComment)
            ))
            Completable.complete()
        } else {
            throw AssertionError("Invalid rating value provided to rate the chat message" +
                " : $ratingValue")
        }

    override fun sendPlace(
        placeName: String,
        latitude: Double,
        longitude: Double
    ) = conversationContainer.sendAction(
        ChatActions.Send.LocationChoice(placeName, latitude, longitude)
    )

    /**
     * Sends Undo to the container and returns a completed Completable without waiting for any
     * state change.
     */
    override fun undoMessage(chatMessageId: String): Completable {
        conversationContainer.sendAction(ChatActions.Undo)

        return Completable.complete()
    }

    companion object
}
