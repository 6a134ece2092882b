/*
 * Supplies SingleOptionInputSenderImpl objects to Dagger. The factory stores only a
 * ConversationContainer provider. Each get resolves it and passes the container to newInstance,
 * which calls the constructor, so every call produces a new sender.
 */
package com.belvevia.sdk.chat.domain.input.option.single;

import com.belvevia.sdk.chat.internal.domain.ConversationContainer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleOptionInputSenderImpl_Factory implements Factory<SingleOptionInputSenderImpl> {
  private final Provider<ConversationContainer> conversationContainerProvider;

  public SingleOptionInputSenderImpl_Factory(
      Provider<ConversationContainer> conversationContainerProvider) {
    this.conversationContainerProvider = conversationContainerProvider;
  }

  @Override
  public SingleOptionInputSenderImpl get() {
    // The container is looked up per call, so the provider's scope, not this factory, controls
    // whether senders share one container.
    return newInstance(conversationContainerProvider.get());
  }

  public static SingleOptionInputSenderImpl_Factory create(
      Provider<ConversationContainer> conversationContainerProvider) {
    return new SingleOptionInputSenderImpl_Factory(conversationContainerProvider);
  }

  public static SingleOptionInputSenderImpl newInstance(
      ConversationContainer conversationContainer) {
    return new SingleOptionInputSenderImpl(conversationContainer);
  }
}
