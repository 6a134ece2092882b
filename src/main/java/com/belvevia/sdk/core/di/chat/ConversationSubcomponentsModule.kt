/*
 * Registers ConversationSubcomponent with the parent graph so that its factory can be injected.
 */
package com.belvevia.sdk.core.di.chat

import dagger.Module

@Module(
    subcomponents = [
        ConversationSubcomponent::class
    ]
)
interface ConversationSubcomponentsModule {
}
