/*
 * Adapts a BaseOrbitContainer over ChatState to the ConversationContainer interface by passing its
 * state stream and its actions straight through.
 */
package com.belvevia.sdk.chat.internal.conversation

import com.belvevia.orbit.BaseOrbitContainer
import com.belvevia.sdk.chat.internal.domain.ConversationContainer
import com.belvevia.sdk.chat.internal.domain.action.ChatActions
import com.belvevia.sdk.chat.internal.domain.state.ChatState
import io.reactivex.Observable
import javax.inject.Inject

internal class OrbitConversationContainer @Inject constructor(
  private val conversationFlowContainer: BaseOrbitContainer<ChatState, Unit>
) : ConversationContainer {
  /**
   * The getter reads from the container on every access and does not cache the result.
   */
  override val stateObservable: Observable<ChatState>
    get() = conversationFlowContainer.orbit

  override fun sendAction(action: ChatActions) {
    conversationFlowContainer.sendAction(action)
  }
}
