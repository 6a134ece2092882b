/*
 * Turns a user's Send action and the current chat state into a SendMessageRequest wrapped in a
 * Maybe. SendActionCallable picks the OutgoingMessage variant and returns null when nothing should
 * be sent. SendRequestMapper then attaches the conversation id from the same state snapshot. The
 * work runs only when the Maybe is subscribed; a null result completes it empty, and a thrown
 * exception becomes an error.
 */
package com.belvevia.sdk.chat.internal.conversation

import com.belvevia.sdk.chat.internal.domain.action.ChatActions.Send
import com.belvevia.sdk.chat.internal.domain.response.Action
import com.belvevia.sdk.chat.internal.domain.response.Choice
import com.belvevia.sdk.chat.internal.domain.response.Input
import com.belvevia.sdk.chat.internal.domain.response.Option
import com.belvevia.sdk.chat.internal.domain.response.OutgoingMessage
import com.belvevia.sdk.chat.internal.domain.state.ChatState
import com.belvevia.sdk.chat.internal.request.SendMessageRequest
import io.reactivex.Maybe
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import javax.inject.Inject

private class SendActionCallable(
  private val send: Send,
  private val state: ChatState
) : Callable<OutgoingMessage?> {
  override fun call(): OutgoingMessage? = when (send) {
    is Send.Text -> OutgoingMessage.Text(send.text)
    is Send.Choice -> {
      val choiceInput = state.input as Input.Choices
      // The choiceId must match an option, otherwise !! throws and the Maybe errors.
      val option = choiceInput.options.firstOrNull { it.id == send.choiceId }!!
      // A suppressed option returns null, so the request Maybe completes empty.
      if (option.action?.suppressSendChoice == true) {
        null
      } else {
        OutgoingMessage.Choices(listOf(Choice.Picked(option.id, option.label)))
      }
    }
    is Send.Choices -> OutgoingMessageMapper.mapChoices(state, send)
    is Send.Date -> OutgoingMessage.Date(send.date)
    is Send.Time -> OutgoingMessage.Time(send.hours, send.minutes)
    is Send.Symptom -> {
      val symptomId = send.symptomId
      // Without a symptom id, the text is sent as a plain text message.
      if (symptomId != null) {
        OutgoingMessage.Symptom(symptomId = symptomId, text = send.text)
      } else {
        OutgoingMessage.Text(send.text)
      }
    }
    is Send.TextAndFiles -> OutgoingMessage.TextAndFiles(send.message, send.imageList)
    is Send.LocationChoice -> {
      // This is a safe cast, so input that is not choices leaves option null and nothing is sent.
      val choiceInput = state.input as? Input.Choices
      // Picks the first option whose action is a location choice.
      val option = choiceInput?.options?.asSequence()
        ?.filter(ChooseLocationFilter)
        ?.firstOrNull()
      if (option != null) {
        // Destructures by position, so this relies on the order of the first three properties of
        // Send.LocationChoice.
        val (placeName, latitude, longitude) = send
        OutgoingMessage.Choices(
          listOf(Choice.Location(option.id, placeName, latitude, longitude))
        )
      } else {
        null
      }
    }
  }
}

/**
 * Uses the conversationId of the state given at construction, not of any state that is current
 * when the Maybe runs.
 */
private class SendRequestMapper(private val state: ChatState) : Function<OutgoingMessage, SendMessageRequest> {
  override fun apply(t: OutgoingMessage): SendMessageRequest {
    return SendMessageRequest(state.conversationId, t)
  }
}

/**
 * A predicate object used by the sequence filter in the location branch above.
 */
private object ChooseLocationFilter : (Option) -> Boolean {
  override fun invoke(option: Option): Boolean {
    return isChooseLocation(option)
  }

  private fun isChooseLocation(option: Option): Boolean {
    return option.action is Action.ChooseLocation
  }
}

/**
 * Maps a use case action to an outgoing message.
 */
class OutgoingMessageMapper @Inject constructor() {

  /**
   * Empty when the action sends nothing, such as a choice whose action suppresses sending.
   */
  internal fun resolveRequest(state: ChatState, send: Send): Maybe<SendMessageRequest> =
    Maybe.fromCallable<OutgoingMessage>(SendActionCallable(send, state)).map(SendRequestMapper(state))

  companion object {

    fun mapChoices(state: ChatState, choices: Send.Choices): OutgoingMessage? {
      val options = mutableListOf<Option>()
      // Keeps options in choiceIds order and skips ids with no matching option; duplicate ids add
      // the same option twice.
      for (choiceId in choices.choiceIds) {
        val choiceInput = state.input as Input.Choices
        choiceInput.options.firstOrNull { it.id == choiceId }?.let { options.add(it) }
      }

      // Suppression applies only when exactly one option matched. Two picked ids that both
      // suppress still go out as two Choice.Picked entries, and no matches give an empty Choices
      // message.
      val firstOrNull = options.singleOrNull()
      return if (firstOrNull != null && firstOrNull.action?.suppressSendChoice == true) {
        // If the single selected option has the suppressSendChoice set to true, do not send message to backend.
        null
      } else {
        val choicesList = options.map { Choice.Picked(it.id, it.label) }
        OutgoingMessage.Choices(choicesList)
      }
    }
  }
}
