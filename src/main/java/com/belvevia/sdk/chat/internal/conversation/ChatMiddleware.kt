/*
 * Maps chat actions to changes of a ChatState that starts from its default value. Each block
 * matches one action type, may pass it through a ChatEffects call that produces events, and folds
 * the action or event into the current state. Most of that folding is done by ChatStateReducer.
 * Several blocks share an action type: StartConversation both records its strategy and starts a
 * conversation, and RetryFailures drives three separate retry paths, each reducing its own
 * results.
 */
package com.belvevia.sdk.chat.internal.conversation

import com.belvevia.orbit.Middleware
import com.belvevia.orbit.middleware
import com.belvevia.sdk.chat.internal.domain.action.ChatActions
import com.belvevia.sdk.chat.internal.domain.state.ChatState
import com.belvevia.sdk.chat.internal.domain.state.LoadingState
import com.belvevia.sdk.chat.internal.experiemental.status.SendRatingStatus
import javax.inject.Inject

/**
 * Both injected collaborators are used only inside the handler block. reduceChoice and
 * reduceChoices are called on ChatStateReducer itself, not on the injected chatReducers instance.
 */
internal class ChatMiddleware @Inject constructor(
    private val chatTransformers: ChatEffects,
    private val chatReducers: ChatStateReducer
) : Middleware<ChatState, Unit> by middleware<ChatState, Unit>(ChatState(), {

        "Record the start conversation strategy for potential retries".perform()
            .on<ChatActions.StartConversation>()
            .reduce { currentState.copy(startConversationStrategy = event.startConversationStrategy) }

        "Start a conversation".perform()
            .on<ChatActions.StartConversation>()
            .transform { with(chatTransformers) { startConversation() } }
            .reduce { chatReducers.reduceStartConversation(currentState, event) }

        "Send a message from the user".perform()
            .on<ChatActions.Send>()
            .transform { with(chatTransformers) { sendMessage() } }
            .reduce { chatReducers.reduceSendMessage(currentState, event) }

        "Navigate after single navigation choice is selected".perform()
            .on<ChatActions.Send.Choice>()
            .reduce { ChatStateReducer.reduceChoice(currentState, event) }

        "Navigate after navigation choice is selected".perform()
            .on<ChatActions.Send.Choices>()
            .reduce { ChatStateReducer.reduceChoices(currentState, event) }

        "Rate a message".perform()
            .on<ChatActions.SendRating>()
            .transform { with(chatTransformers) { sendRating() } }
            .reduce {
                // The when handles the Ready, Loading and Error statuses of SendRatingStatus, and
                // only Ready changes the message list.
                when (val status = event) {
                    is SendRatingStatus.Ready -> {
                        // Replace the rating of the message that was rated
                        val newMessages = currentState.messages.map {
                            // Messages are matched by externalId, so every message sharing the
                            // rated message's externalId takes the new rating. If none match, the
                            // list comes out unchanged.
                            if (it.externalId == status.message.externalId) {
                                it.copy(rating = status.message.rating)
                            } else {
                                it
                            }
                        }

                        // sendRatingState becomes Ready even when no message matched the rated
                        // externalId.
                        currentState.copy(messages = newMessages, sendRatingState = LoadingState.Ready)
                    }
                    SendRatingStatus.Loading -> {
                        currentState.copy(sendRatingState = LoadingState.Loading)
                    }
                    is SendRatingStatus.Error -> {
                        // The error's throwable is carried into the state while the message list
                        // stays untouched, so a failed rating leaves every shown rating as it was.
                        currentState.copy(sendRatingState = LoadingState.Error(status.throwable))
                    }
                }
            }

        "Acknowledge navigation has been executed".perform()
            .on<ChatActions.Navigated>()
            .reduce {
                // This is the only block here that clears navigation, so a navigation value stays
                // in state until a Navigated action arrives.
                currentState.copy(navigation = null)
            }

        "Undo a message".perform()
            .on<ChatActions.Undo>()
            .transform { with(chatTransformers) { undo() } }
            .reduce { chatReducers.reduceUndo(currentState, event) }

        "Retry start conversation".perform()
            .on<ChatActions.RetryFailures>()
            .transform { with(chatTransformers) { retryStartConversation() } }
            .reduce { chatReducers.reduceStartConversation(currentState, event) }

        "Retry message sending failures".perform()
            .on<ChatActions.RetryFailures>()
            .transform { with(chatTransformers) { retrySendMessage() } }
            .reduce { chatReducers.reduceSendMessage(currentState, event) }

        "Retry chat out of sync with the backend".perform()
            .on<ChatActions.RetryFailures>()
            .transform { with(chatTransformers) { retryStartConversationOnSyncError() } }
            .reduce { chatReducers.reduceStartConversation(currentState, event) }
    })
