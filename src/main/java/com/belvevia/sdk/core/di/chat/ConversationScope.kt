package com.belvevia.sdk.core.di.chat

import javax.inject.Scope

/**
 * One instance per ConversationSubcomponent, so the chat API, its conversation managers and their
 * input senders share one conversation container.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ConversationScope
