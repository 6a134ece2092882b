/*
 * Gives callers two ways into the chat SDK. The conversation entry points each build a fresh
 * subcomponent from an ActionsCallback and a start strategy, then return that subcomponent's
 * ConversationManager. The one-shot queries wrap a single request in an Observable and pass it
 * through the matching ChatRxApi transformer. They drop Loading statuses, keep the first status
 * left, and deliver it to an output callback on the main scheduler. Failures, whether an Error
 * status or a stream error, go through OutputErrorDispatcher, and private extensions map internal
 * response types to public ones.
 */
package com.belvevia.sdk.chat

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.chat.domain.ConversationManager
import com.belvevia.sdk.chat.domain.output.ActionsCallback
import com.belvevia.sdk.chat.domain.output.ArchiveConversationOutput
import com.belvevia.sdk.chat.domain.output.ConditionsOutput
import com.belvevia.sdk.chat.domain.output.GetConversationHistoryOutput
import com.belvevia.sdk.chat.domain.output.SymptomOutput
import com.belvevia.sdk.chat.domain.request.ArchiveConversationRequest
import com.belvevia.sdk.chat.domain.request.GetConditionsRequest
import com.belvevia.sdk.chat.domain.request.GetSymptomSuggestionsRequest
import com.belvevia.sdk.chat.domain.response.Conversation
import com.belvevia.sdk.chat.domain.response.Symptom
import com.belvevia.sdk.chat.domain.response.SymptomSuggestion
import com.belvevia.sdk.chat.domain.response.SymptomSuggestionsResult
import com.belvevia.sdk.chat.experimental.ChatRxApi
import com.belvevia.sdk.chat.experimental.request.GetConversationHistoryRequest
import com.belvevia.sdk.chat.experimental.status.ArchiveConversationStatus
import com.belvevia.sdk.chat.experimental.status.GetConditionsStatus
import com.belvevia.sdk.chat.experimental.status.GetConversationHistoryStatus
import com.belvevia.sdk.chat.experimental.status.GetSymptomSuggestionStatus
import com.belvevia.sdk.chat.internal.domain.response.ConversationMetadata
import com.belvevia.sdk.chat.internal.domain.response.StartConversationStrategy
import com.belvevia.sdk.chat.internal.domain.response.Suggestion
import com.belvevia.sdk.core.di.chat.ConversationManagerSubcomponent
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Every query method returns the Disposable of its subscription; the caller holds it, and
 * disposing it before a status arrives means the output is not called.
 */
internal class ConversationChatApi @Inject constructor(
    private val conversationSubcomponentFactory: ConversationManagerSubcomponent.ConversationManagerSubcomponentFactory,
    private val chatRxApi: ChatRxApi,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : ChatApi {

    /**
     * One shared instance, thrown only if a Loading status got past the filter. The filter drops
     * every Loading status, so this is not expected. If it were thrown, RxJava 2's lambda
     * subscriber would dispose and pass it to the error consumer, so it would still reach
     * outputErrorDispatcher.
     */
    private val loadingError = IllegalStateException("Loading status should not hit the subscriber")

    /**
     * The General strategy carries the chat type value, the flow id and the skip flag. Each call
     * asks the factory for a new subcomponent, so two calls yield managers from separate
     * subcomponents.
     */
    override fun startConversation(
        chatTypeValue: String,
        flowId: String,
        skipPreviouslyAnswered: Boolean,
        actionsCallback: ActionsCallback
    ): ConversationManager {
        return conversationSubcomponentFactory
            .create(
                actionsCallback,
                StartConversationStrategy.General(
                    typeValue = chatTypeValue,
                    flowId = flowId,
                    skipPreviouslyAnswered = skipPreviouslyAnswered
                )
            )
            .conversationManager()
    }

    /**
     * Same as startConversation, but the Healthcheck strategy takes no chat type value.
     */
    override fun startHealthcheckConversation(
        flowId: String,
        skipPreviouslyAnswered: Boolean,
        actionsCallback: ActionsCallback
    ): ConversationManager {
        return conversationSubcomponentFactory
            .create(
                actionsCallback,
                StartConversationStrategy.Healthcheck(flowId, skipPreviouslyAnswered)
            )
            .conversationManager()
    }

    /**
     * Resumes an existing conversation by id through the Open strategy.
     */
    override fun openConversation(conversationId: String, actionsCallback: ActionsCallback): ConversationManager {
        return conversationSubcomponentFactory
            .create(actionsCallback, StartConversationStrategy.Open(conversationId))
            .conversationManager()
    }

    /**
     * The Create strategy is an object and takes no arguments, so only the callback varies between
     * calls.
     */
    override fun createNewConversation(actionsCallback: ActionsCallback): ConversationManager {
        return conversationSubcomponentFactory
            .create(actionsCallback, StartConversationStrategy.Create)
            .conversationManager()
    }

    /**
     * The request is an object passed as a value, not constructed. Filtering Loading before
     * take(1) makes the first Ready or Error status end the stream and dispose upstream.
     * subscribeOn(io) runs the subscription and upstream work on io wherever it sits in the chain,
     * while observeOn(main) moves the callbacks to main.
     */
    override fun getConversationHistory(output: GetConversationHistoryOutput): Disposable {
        return Observable.just<GetConversationHistoryRequest>(GetConversationHistoryRequest)
            .compose(chatRxApi.getConversationHistory())
            .filter { it !is GetConversationHistoryStatus.Loading }
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                {
                    when (it) {
                        is GetConversationHistoryStatus.Ready -> {
                            // Maps each ConversationMetadata in order, so an empty history reaches
                            // the output as an empty list rather than as an error.
                            output.onConversationHistoryFetched(it.conversations.map { conversationMetadata ->
                                conversationMetadata.toConversation()
                            })
                        }
                        is GetConversationHistoryStatus.Error -> {
                            // An Error status is reported the same way as a stream failure, so the
                            // output sees a single error path.
                            outputErrorDispatcher.dispatch(it.throwable, output)
                        }
                        is GetConversationHistoryStatus.Loading -> throw loadingError
                    }
                },
                {
                    // Catches errors raised by the transformer or by the onNext handler above.
                    outputErrorDispatcher.dispatch(it, output)
                }
            )
    }

    /**
     * Same pipeline as getConversationHistory; the Ready status carries nothing used here and only
     * signals success.
     */
    override fun archiveConversation(request: ArchiveConversationRequest, output: ArchiveConversationOutput): Disposable {
        return Observable.just(request)
            .compose(chatRxApi.archiveConversationHistory())
            .filter { it !is ArchiveConversationStatus.Loading }
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                {
                    when (it) {
                        is ArchiveConversationStatus.Ready -> output.onSuccessfullyArchived()
                        is ArchiveConversationStatus.Error -> outputErrorDispatcher.dispatch(it.throwable, output)
                        is ArchiveConversationStatus.Loading -> throw loadingError
                    }
                },
                {
                    outputErrorDispatcher.dispatch(it, output)
                }
            )
    }

    override fun getSymptomSuggestion(request: GetSymptomSuggestionsRequest, output: SymptomOutput): Disposable {
        // Each call composes its own stream from this request, so the result's query below is
        // taken from the same request that produced the suggestions.
        return Observable.just(request)
            .compose(chatRxApi.getSymptomSuggestion())
            .filter { it !is GetSymptomSuggestionStatus.Loading }
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                {
                    // The query comes from the captured request, and the suggestions are filtered
                    // and mapped by toSymptomSuggestions.
                    when (it) {
                        is GetSymptomSuggestionStatus.Ready -> output.onSymptomSuggestionFetched(
                            SymptomSuggestionsResult(
                                query = request.query,
                                symptomSuggestions = it.suggestions.toSymptomSuggestions()
                            )
                        )
                        is GetSymptomSuggestionStatus.Error -> outputErrorDispatcher.dispatch(it.throwable, output)
                        is GetSymptomSuggestionStatus.Loading -> throw loadingError
                    }
                },
                { outputErrorDispatcher.dispatch(it, output) }
            )
    }

    /**
     * Conditions from a Ready status are handed to the output as they are, without mapping.
     */
    override fun getConditions(request: GetConditionsRequest, output: ConditionsOutput): Disposable =
        Observable.just(request)
            .compose(chatRxApi.getConditions())
            .filter { it !is GetConditionsStatus.Loading }
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                {
                    when (it) {
                        is GetConditionsStatus.Ready -> output.onConditionsFetched(it.conditions)
                        is GetConditionsStatus.Error -> outputErrorDispatcher.dispatch(it.throwable, output)
                        is GetConditionsStatus.Loading -> throw loadingError
                    }
                },
                {
                    outputErrorDispatcher.dispatch(it, output)
                }
            )

    /**
     * Keeps only Suggestion.Symptom entries in their original order and drops other subtypes. For
     * example, [Symptom A, other, Symptom B] yields two results, A then B. An input with no
     * symptom entries yields an empty list.
     */
    private fun List<Suggestion>.toSymptomSuggestions(): List<SymptomSuggestion> =
        asSequence()
            .filterIsInstance<Suggestion.Symptom>()
            .map { it.toSymptomSuggestion() }
            .toList()

    companion object {
        // Each symptom suggestion becomes one SymptomSuggestion whose symptoms list always holds
        // exactly one Symptom. The suggestion's text becomes the display suggestion, and its name,
        // description and id go into that Symptom.
        private fun Suggestion.Symptom.toSymptomSuggestion() = SymptomSuggestion(
            suggestion = text,
            symptoms = listOf(
                Symptom(
                    symptom = name,
                    symptomDescription = description,
                    symptomId = id
                )
            )
        )

        // The preview becomes the summary, and startedAt is parsed with a new DateUtils on each
        // call using the timezone-and-milliseconds format type.
        private fun ConversationMetadata.toConversation(): Conversation {
            return Conversation(
                conversationId = id,
                conversationSummary = preview,
                timestamp = DateUtils().parse(startedAt, DateFormatType.YYYYMMDD_HHMMSS_TIMEZONE_MANY_MILLIS)
            )
        }
    }
}
