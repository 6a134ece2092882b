/*
 * Supplies SymptomSuggestionInputBinder objects to Dagger. On each get the stored provider yields
 * a SymptomSuggestionInputSender, and newInstance passes it to the binder's constructor, so each
 * call creates a separate binder.
 */
package com.belvevia.sdk.chat.domain.input.symptomsuggestion;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymptomSuggestionInputBinder_Factory implements Factory<SymptomSuggestionInputBinder> {
  private final Provider<SymptomSuggestionInputSender> senderProvider;

  public SymptomSuggestionInputBinder_Factory(
      Provider<SymptomSuggestionInputSender> senderProvider) {
    this.senderProvider = senderProvider;
  }

  @Override
  public SymptomSuggestionInputBinder get() {
    // The sender is resolved per call; whether it is shared depends on the provider's scope.
    return newInstance(senderProvider.get());
  }

  public static SymptomSuggestionInputBinder_Factory create(
      Provider<SymptomSuggestionInputSender> senderProvider) {
    return new SymptomSuggestionInputBinder_Factory(senderProvider);
  }

  public static SymptomSuggestionInputBinder newInstance(SymptomSuggestionInputSender sender) {
    return new SymptomSuggestionInputBinder(sender);
  }
}
