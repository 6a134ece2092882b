/*
 * Supplies MultiOptionInputSenderImpl objects to Dagger. create stores a ConversationContainer
 * provider without resolving it. Each get resolves the container and passes it to newInstance,
 * which runs the constructor, so every call returns a separate sender.
 */
package com.belvevia.sdk.chat.domain.input.option.multi;

import com.belvevia.sdk.chat.internal.domain.ConversationContainer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiOptionInputSenderImpl_Factory implements Factory<MultiOptionInputSenderImpl> {
  private final Provider<ConversationContainer> conversationContainerProvider;

  public MultiOptionInputSenderImpl_Factory(
      Provider<ConversationContainer> conversationContainerProvider) {
    this.conversationContainerProvider = conversationContainerProvider;
  }

  @Override
  public MultiOptionInputSenderImpl get() {
    // Because resolution happens here at call time, the provider's scope decides whether all
    // senders see the same container.
    return newInstance(conversationContainerProvider.get());
  }

  public static MultiOptionInputSenderImpl_Factory create(
      Provider<ConversationContainer> conversationContainerProvider) {
    return new MultiOptionInputSenderImpl_Factory(conversationContainerProvider);
  }

  public static MultiOptionInputSenderImpl newInstance(
      ConversationContainer conversationContainer) {
    return new MultiOptionInputSenderImpl(conversationContainer);
  }
}
