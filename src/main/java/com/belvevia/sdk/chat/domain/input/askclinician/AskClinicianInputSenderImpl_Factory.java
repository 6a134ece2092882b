/*
 * Supplies AskClinicianInputSenderImpl objects to Dagger. create only stores a
 * ConversationContainer provider. Each get resolves that provider and passes the container to
 * newInstance, which calls the constructor, so every call returns a new sender.
 */
package com.belvevia.sdk.chat.domain.input.askclinician;

import com.belvevia.sdk.chat.internal.domain.ConversationContainer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskClinicianInputSenderImpl_Factory implements Factory<AskClinicianInputSenderImpl> {
  private final Provider<ConversationContainer> conversationContainerProvider;

  public AskClinicianInputSenderImpl_Factory(
      Provider<ConversationContainer> conversationContainerProvider) {
    this.conversationContainerProvider = conversationContainerProvider;
  }

  @Override
  public AskClinicianInputSenderImpl get() {
    // The container is fetched when get runs, not when the factory is made, so the provider's
    // scope decides whether senders share one container.
    return newInstance(conversationContainerProvider.get());
  }

  public static AskClinicianInputSenderImpl_Factory create(
      Provider<ConversationContainer> conversationContainerProvider) {
    return new AskClinicianInputSenderImpl_Factory(conversationContainerProvider);
  }

  public static AskClinicianInputSenderImpl newInstance(
      ConversationContainer conversationContainer) {
    return new AskClinicianInputSenderImpl(conversationContainer);
  }
}
