/*
 * Supplies callers with a conversation container by building a conversation subcomponent from an
 * injected factory.
 */
package com.belvevia.sdk.chat.experimental

import com.belvevia.sdk.chat.internal.domain.ConversationContainer
import com.belvevia.sdk.core.di.chat.ConversationSubcomponent.ConversationSubcomponentFactory

import javax.inject.Inject

internal class ChatFlowApiImpl @Inject constructor(
    private val conversationContainerProvider: ConversationSubcomponentFactory
) : ChatFlowApi {

    /**
     * Each read calls createSubcomponent again, so two reads never share one subcomponent.
     */
    override val conversationContainer: ConversationContainer
        get() = conversationContainerProvider.createSubcomponent().conversationContainer()

}
