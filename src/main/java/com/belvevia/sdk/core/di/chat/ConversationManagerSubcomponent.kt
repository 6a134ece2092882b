/*
 * Child graph that builds a ConversationManager from ChatInputBindingsModule and the two values
 * passed to its factory. @BindsInstance makes the given ActionsCallback and
 * StartConversationStrategy injectable inside it.
 */
package com.belvevia.sdk.core.di.chat

import com.belvevia.sdk.chat.domain.ConversationManager
import com.belvevia.sdk.chat.domain.output.ActionsCallback
import com.belvevia.sdk.chat.internal.domain.response.StartConversationStrategy
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(
    modules = [
        ChatInputBindingsModule::class
    ]
)
internal interface ConversationManagerSubcomponent {

    fun conversationManager(): ConversationManager

    @Subcomponent.Factory
    interface ConversationManagerSubcomponentFactory {

        /**
         * Each call builds a separate subcomponent that is bound to the pair passed in.
         */
        fun create(
            @BindsInstance actionsCallback: ActionsCallback,
            @BindsInstance startConversationStrategy: StartConversationStrategy
        ): ConversationManagerSubcomponent
    }
}
