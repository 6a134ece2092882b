/*
 * Supplies a BaseOrbitContainer typed by ChatState and Unit, built by the static
 * ConversationContainerModule.provideChatFlowContainer from a ChatMiddleware.
 */
package com.belvevia.sdk.core.di.chat;

import com.belvevia.orbit.BaseOrbitContainer;
import com.belvevia.sdk.chat.internal.conversation.ChatMiddleware;
import com.belvevia.sdk.chat.internal.domain.state.ChatState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

public final class ProvideConversationContainerFactory implements Factory {
  /**
   * Source of the ChatMiddleware. It is set once in the constructor and read on each get().
   */
  private Provider<ChatMiddleware> gatewayProvider;

  public ProvideConversationContainerFactory(Provider<ChatMiddleware> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  /**
   * Static path that takes the middleware directly. Because the module method is also static, no
   * module instance is needed, and a null container raises NullPointerException.
   */
  public static BaseOrbitContainer<ChatState, Unit> provideContainer(ChatMiddleware chatMiddleware) {
    return Preconditions.checkNotNull(ConversationContainerModule.provideChatFlowContainer(chatMiddleware), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The middleware is resolved per call and passed to a fresh provideChatFlowContainer call. Null
   * throws NullPointerException.
   */
  @Override public final Object get() {
    return Preconditions.checkNotNull(ConversationContainerModule.provideChatFlowContainer(gatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
