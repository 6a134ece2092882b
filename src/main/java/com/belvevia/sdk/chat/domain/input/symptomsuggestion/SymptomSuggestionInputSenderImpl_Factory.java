/*
 * Supplies SymptomSuggestionInputSenderImpl objects to Dagger. create stores a
 * ConversationContainer provider without touching it. Each get resolves the container and hands it
 * to newInstance, which always runs the constructor, so every call returns a new sender.
 */
package com.belvevia.sdk.chat.domain.input.symptomsuggestion;

import com.belvevia.sdk.chat.internal.domain.ConversationContainer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymptomSuggestionInputSenderImpl_Factory implements Factory<SymptomSuggestionInputSenderImpl> {
  private final Provider<ConversationContainer> conversationContainerProvider;

  public SymptomSuggestionInputSenderImpl_Factory(
      Provider<ConversationContainer> conversationContainerProvider) {
    this.conversationContainerProvider = conversationContainerProvider;
  }

  @Override
  public SymptomSuggestionInputSenderImpl get() {
    // The container is fetched only here, at call time, so the provider's scoping decides whether
    // all senders built by this factory share one container.
    return newInstance(conversationContainerProvider.get());
  }

  public static SymptomSuggestionInputSenderImpl_Factory create(
      Provider<ConversationContainer> conversationContainerProvider) {
    return new SymptomSuggestionInputSenderImpl_Factory(conversationContainerProvider);
  }

  public static SymptomSuggestionInputSenderImpl newInstance(
      ConversationContainer conversationContainer) {
    return new SymptomSuggestionInputSenderImpl(conversationContainer);
  }
}
