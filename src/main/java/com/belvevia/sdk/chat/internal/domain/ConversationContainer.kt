/*
 * Exposes a conversation as an input of ChatActions through sendAction and an output stream of
 * ChatState snapshots.
 */
package com.belvevia.sdk.chat.internal.domain

import com.belvevia.sdk.chat.internal.domain.action.ChatActions
import com.belvevia.sdk.chat.internal.domain.state.ChatState
import io.reactivex.Observable

interface ConversationContainer {
    fun sendAction(action: ChatActions)
    val stateObservable: Observable<ChatState>
}
