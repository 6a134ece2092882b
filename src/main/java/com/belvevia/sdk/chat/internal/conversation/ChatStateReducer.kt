/*
 * Computes the next ChatState from the current one and an event, with no side effects besides
 * logging errors. Three instance methods follow the Loading, Ready and Error steps of undo,
 * send-message and start-conversation work. Each sets its own LoadingState field and toggles
 * inputEnabled. The companion methods turn a picked option into a navigation target. Each call
 * returns a new state built by copy or the constructor, so callers must pass in the latest state
 * to keep earlier changes.
 */
package com.belvevia.sdk.chat.internal.conversation

import com.belvevia.sdk.chat.internal.domain.action.ChatActions
import com.belvevia.sdk.chat.internal.domain.navigation.Navigation
import com.belvevia.sdk.chat.internal.domain.response.Action
import com.belvevia.sdk.chat.internal.domain.response.AppViewTarget
import com.belvevia.sdk.chat.internal.domain.response.Input
import com.belvevia.sdk.chat.internal.domain.response.Option
import com.belvevia.sdk.chat.internal.domain.response.toChatPlaceType
import com.belvevia.sdk.chat.internal.domain.state.ChatState
import com.belvevia.sdk.chat.internal.domain.state.LoadingState
import com.belvevia.sdk.chat.internal.experiemental.status.SendMessageStatus
import com.belvevia.sdk.chat.internal.experiemental.status.StartConversationStatus
import com.belvevia.sdk.chat.internal.experiemental.status.UndoUseCaseStatus
import com.belvevia.sdk.core.logging.BabyLog
import javax.inject.Inject

internal class ChatStateReducer @Inject constructor(
  private val babylog: BabyLog
) {

  fun reduceUndo(currentState: ChatState, event: UndoUseCaseStatus): ChatState {
    return when (event) {
      is UndoUseCaseStatus.Ready -> {
        // Drops every message whose externalId is in deletedMessageIds; the remaining messages
        // keep their order.
        val messages = currentState.messages
          .filter { message -> 
            event.deletedMessageIds.contains(message.externalId).not() 
          }

        // The input for the next turn comes from the last remaining message, falling back to
        // Input.Text(false) when no messages are left.
        val input = messages.lastOrNull()?.input ?: Input.Text(false)

        // Navigation is always replaced, by visual feedback from the undo result or by null, which
        // clears any earlier target.
        currentState.copy(
          messages = messages,
          input = input,
          inputEnabled = true,
          pendingMessage = null,
          navigation = event.visualFeedback?.let(Navigation::Feedback),
          undoMessageState = LoadingState.Ready
        )
      }
      is UndoUseCaseStatus.Loading -> currentState.copy(
          inputEnabled = false,
          undoMessageState = LoadingState.Loading
      )
      is UndoUseCaseStatus.Error -> {
        babylog.e(event.throwable)
        currentState.copy(
            inputEnabled = true,
            undoMessageState = LoadingState.Error(event.throwable)
        )
      }
    }
  }

  fun reduceSendMessage(currentState: ChatState, event: SendMessageStatus): ChatState {
    return when (event) {
      is SendMessageStatus.Ready -> {
        val urlMessages = event.conversation.messages
        // This is null unless a Loading event stored a pending message first.
        val pendingMessageInternalIds = currentState.pendingMessage?.internalIds

        // Pairs response messages with pending internal ids by position. With three response
        // messages and two ids, the first two take the pending ids and the third keeps its own.
        val messages = when {
          urlMessages == null || pendingMessageInternalIds == null -> urlMessages
          else -> {
            urlMessages.mapIndexed { index, message ->
              val internalId = pendingMessageInternalIds.getOrNull(index)
              if (internalId != null) message.copy(internalId = internalId) else message
            }
          }
        }

        val messagesToAppend = messages ?: emptyList()
        // Response messages are appended after the existing history and never replace it.
        val reducedMessages = currentState.messages + messagesToAppend
        val input = reducedMessages.lastOrNull()?.input ?: Input.Text(false)

        // Progress keeps its previous value when the response carries none.
        currentState.copy(
          messages = reducedMessages,
          input = input,
          inputEnabled = true,
          sendMessageState = LoadingState.Ready,
          pendingMessage = null,
          progress = event.conversation.progress?.toInt() ?: currentState.progress,
          navigation = event.conversation.visualFeedback?.let(Navigation::Feedback)
        )
      }
      is SendMessageStatus.Loading -> currentState.copy(
        inputEnabled = false,
        sendMessageState = LoadingState.Loading,
        pendingMessage = event.inProgressMessage
      )
      is SendMessageStatus.Error -> {
        babylog.e(event.throwable)
        // Only sendMessageState changes here; inputEnabled and pendingMessage keep what the
        // Loading step set.
        currentState.copy(sendMessageState = LoadingState.Error(event.throwable))
      }
    }
  }

  fun reduceStartConversation(currentState: ChatState, event: StartConversationStatus): ChatState {
    // Ready builds a fresh ChatState instead of copying, so old messages, pending state and other
    // fields of currentState are dropped. Unlisted fields take the constructor defaults.
    return when (event) {
      is StartConversationStatus.Ready -> ChatState(
        conversationId = event.conversation.conversationMetadata.id,
        messages = event.conversation.messages,
        paging = event.conversation.paging,
        inputEnabled = true,
        progress = event.conversation.progress,
        input = event.conversation.messages.lastOrNull()?.input ?: Input.Text(false),
        navigation = event.conversation.visualFeedback?.let(Navigation::Feedback),
        startConversationState = LoadingState.Ready
      )
      is StartConversationStatus.Loading -> currentState.copy(startConversationState = LoadingState.Loading)
      is StartConversationStatus.Error -> {
        babylog.e(event.throwable)
        currentState.copy(startConversationState = LoadingState.Error(event.throwable))
      }
    }
  }

  companion object {
    fun reduceChoice(
        currentState: ChatState,
        event: ChatActions.Send.Choice
    ): ChatState {
      // The current input must be Input.Choices, or the cast throws ClassCastException.
      val options = (currentState.input as Input.Choices).options
      // An unknown choiceId gives a null option, which clears navigation.
      val option = options.firstOrNull { it.id == event.choiceId }
      return currentState.withNavigation(option)
    }

    fun reduceChoices(
        currentState: ChatState,
        event: ChatActions.Send.Choices
    ): ChatState {
      val options = (currentState.input as Input.Choices).options
      // Only the first picked id decides navigation, and an empty choiceIds list makes first()
      // throw NoSuchElementException.
      val option = options.firstOrNull {
        it.id == event.choiceIds.first()
      }
      return currentState.withNavigation(option)
    }

    private fun ChatState.withNavigation(option: Option?): ChatState {
      // Only app-view, email, phone and location actions navigate. A null option, a null action or
      // any other action yields null, so navigation is cleared rather than kept.
      val navigation: Navigation? = when (val action = option?.action) {
        is Action.AppView -> when (action.target) {
          AppViewTarget.HEALTHCHECK -> Navigation.HealthCheck
          AppViewTarget.MONITOR -> Navigation.Monitor
          AppViewTarget.BOOK_CONSULTATION -> Navigation.Consultation
          AppViewTarget.START_NEW_CHAT -> Navigation.NewConversation
        }
        is Action.Email -> Navigation.Email(action.email)
        is Action.Phone -> Navigation.Dialer(action.phoneNumber)
        is Action.ChooseLocation -> Navigation.PlaceFinder(action.target.toChatPlaceType())
        else -> null
      }
      return copy(navigation = navigation)
    }
  }
}
