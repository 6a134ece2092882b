/*
 * Sets up the conversation-scoped chat objects for Dagger. OrbitConversationContainer is exposed
 * as ConversationContainer, and ChatApi and ChatFlowApi are bound to their implementations as
 * @Reusable, so Dagger may cache them without tying them to a scope. Listing
 * ConversationManagerSubcomponent here lets this graph supply that subcomponent's factory.
 */
package com.belvevia.sdk.core.di.chat

import com.belvevia.orbit.BaseOrbitContainer
import com.belvevia.sdk.chat.ChatApi
import com.belvevia.sdk.chat.ConversationChatApi
import com.belvevia.sdk.chat.experimental.ChatFlowApi
import com.belvevia.sdk.chat.experimental.ChatFlowApiImpl
import com.belvevia.sdk.chat.internal.conversation.ChatMiddleware
import com.belvevia.sdk.chat.internal.conversation.OrbitConversationContainer
import com.belvevia.sdk.chat.internal.domain.ConversationContainer
import com.belvevia.sdk.chat.internal.domain.state.ChatState
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module(
    subcomponents = [
        ConversationManagerSubcomponent::class
    ]
)
internal abstract class ConversationContainerModule {

    @Binds
    abstract fun bindConversationContainer(conversationContainer: OrbitConversationContainer): ConversationContainer

    @Module
    companion object {
        @JvmStatic
        @Provides
        @ConversationScope
        fun provideChatFlowContainer(
            chatMiddleware: ChatMiddleware
        ): BaseOrbitContainer<ChatState, Unit> = BaseOrbitContainer(chatMiddleware)
    }

    @Binds
    @Reusable
    abstract fun bindChatApi(sessionChatApi: ConversationChatApi): ChatApi

    @Binds
    @Reusable
    abstract fun bindChatFlowApi(chatFlowApi: ChatFlowApiImpl): ChatFlowApi
}
