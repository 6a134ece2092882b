/*
 * Supplies DateInputSenderImpl objects to Dagger. The factory holds only a ConversationContainer
 * provider. get resolves it on every call and hands the container to newInstance, which always
 * constructs a new sender.
 */
package com.belvevia.sdk.chat.domain.input.date;

import com.belvevia.sdk.chat.internal.domain.ConversationContainer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateInputSenderImpl_Factory implements Factory<DateInputSenderImpl> {
  private final Provider<ConversationContainer> conversationContainerProvider;

  public DateInputSenderImpl_Factory(
      Provider<ConversationContainer> conversationContainerProvider) {
    this.conversationContainerProvider = conversationContainerProvider;
  }

  @Override
  public DateInputSenderImpl get() {
    // The container is resolved per call, so senders share a container only if the provider itself
    // returns the same one.
    return newInstance(conversationContainerProvider.get());
  }

  public static DateInputSenderImpl_Factory create(
      Provider<ConversationContainer> conversationContainerProvider) {
    return new DateInputSenderImpl_Factory(conversationContainerProvider);
  }

  public static DateInputSenderImpl newInstance(ConversationContainer conversationContainer) {
    return new DateInputSenderImpl(conversationContainer);
  }
}
