/*
 * Conversation-scoped child graph built from ConversationContainerModule. Its scoped
 * BaseOrbitContainer is shared within one subcomponent instance, so each createSubcomponent call
 * gets its own.
 */
package com.belvevia.sdk.core.di.chat

import com.belvevia.sdk.chat.ChatApi
import com.belvevia.sdk.chat.experimental.ChatFlowApi
import com.belvevia.sdk.chat.internal.domain.ConversationContainer
import dagger.Subcomponent

@Subcomponent(
    modules = [
        ConversationContainerModule::class
    ]
)
@ConversationScope
interface ConversationSubcomponent {

    fun conversationContainer(): ConversationContainer

    fun chatApi(): ChatApi
    fun chatFlowApi(): ChatFlowApi

    @Subcomponent.Factory
    interface ConversationSubcomponentFactory {

        fun createSubcomponent(): ConversationSubcomponent
    }
}
