/*
 * Builds InputBinderImpl objects for Dagger's dependency graph out of eight injected providers: a
 * conversation container, the six per-type input binders and a BabyLog. The graph gets a factory
 * through create, which only stores the providers. Each later get call resolves all eight
 * providers and hands the results to newInstance, which runs the InputBinderImpl constructor.
 * newInstance can also be called on its own when the dependencies are already resolved.
 */
package com.belvevia.sdk.chat.domain.input;

import com.belvevia.sdk.chat.domain.input.askclinician.AskClinicianInputBinder;
import com.belvevia.sdk.chat.domain.input.date.DateInputBinder;
import com.belvevia.sdk.chat.domain.input.option.multi.MultiOptionInputBinder;
import com.belvevia.sdk.chat.domain.input.option.single.SingleOptionInputBinder;
import com.belvevia.sdk.chat.domain.input.symptomsuggestion.SymptomSuggestionInputBinder;
import com.belvevia.sdk.chat.domain.input.text.TextInputBinder;
import com.belvevia.sdk.chat.internal.domain.ConversationContainer;
import com.belvevia.sdk.core.logging.BabyLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputBinderImpl_Factory implements Factory<InputBinderImpl> {
  /**
   * Providers are kept instead of their values so that nothing is resolved until get runs. Whether
   * repeated get calls share a container or binder instance depends on how each provider is
   * scoped, not on this class.
   */
  private final Provider<ConversationContainer> conversationContainerProvider;

  private final Provider<TextInputBinder> textInputBinderProvider;

  private final Provider<DateInputBinder> dateInputBinderProvider;

  private final Provider<SingleOptionInputBinder> singleOptionInputBinderProvider;

  private final Provider<MultiOptionInputBinder> multiOptionInputBinderProvider;

  private final Provider<AskClinicianInputBinder> askClinicianInputBinderProvider;

  private final Provider<SymptomSuggestionInputBinder> symptomSuggestionInputBinderProvider;

  private final Provider<BabyLog> logProvider;

  /**
   * Stores the providers without calling or null-checking them, so a null provider only fails,
   * with a NullPointerException, on the first get.
   */
  public InputBinderImpl_Factory(
      Provider<ConversationContainer> conversationContainerProvider,
      Provider<TextInputBinder> textInputBinderProvider,
      Provider<DateInputBinder> dateInputBinderProvider,
      Provider<SingleOptionInputBinder> singleOptionInputBinderProvider,
      Provider<MultiOptionInputBinder> multiOptionInputBinderProvider,
      Provider<AskClinicianInputBinder> askClinicianInputBinderProvider,
      Provider<SymptomSuggestionInputBinder> symptomSuggestionInputBinderProvider,
      Provider<BabyLog> logProvider) {
    this.conversationContainerProvider = conversationContainerProvider;
    this.textInputBinderProvider = textInputBinderProvider;
    this.dateInputBinderProvider = dateInputBinderProvider;
    this.singleOptionInputBinderProvider = singleOptionInputBinderProvider;
    this.multiOptionInputBinderProvider = multiOptionInputBinderProvider;
    this.askClinicianInputBinderProvider = askClinicianInputBinderProvider;
    this.symptomSuggestionInputBinderProvider = symptomSuggestionInputBinderProvider;
    this.logProvider = logProvider;
  }

  @Override
  public InputBinderImpl get() {
    // Providers are resolved left to right in constructor-argument order, each once per call, and
    // the constructor runs every time. Each get therefore returns a new InputBinderImpl, even when
    // the dependencies it holds are shared.
    return newInstance(conversationContainerProvider.get(), textInputBinderProvider.get(), dateInputBinderProvider.get(), singleOptionInputBinderProvider.get(), multiOptionInputBinderProvider.get(), askClinicianInputBinderProvider.get(), symptomSuggestionInputBinderProvider.get(), logProvider.get());
  }

  /**
   * Static entry point for wiring the graph; it does the same as the constructor and takes the
   * arguments in the same order.
   */
  public static InputBinderImpl_Factory create(
      Provider<ConversationContainer> conversationContainerProvider,
      Provider<TextInputBinder> textInputBinderProvider,
      Provider<DateInputBinder> dateInputBinderProvider,
      Provider<SingleOptionInputBinder> singleOptionInputBinderProvider,
      Provider<MultiOptionInputBinder> multiOptionInputBinderProvider,
      Provider<AskClinicianInputBinder> askClinicianInputBinderProvider,
      Provider<SymptomSuggestionInputBinder> symptomSuggestionInputBinderProvider,
      Provider<BabyLog> logProvider) {
    return new InputBinderImpl_Factory(conversationContainerProvider, textInputBinderProvider, dateInputBinderProvider, singleOptionInputBinderProvider, multiOptionInputBinderProvider, askClinicianInputBinderProvider, symptomSuggestionInputBinderProvider, logProvider);
  }

  /**
   * Builds the object directly from resolved dependencies and skips the providers. get delegates
   * here, so both routes construct InputBinderImpl the same way.
   */
  public static InputBinderImpl newInstance(ConversationContainer conversationContainer,
      TextInputBinder textInputBinder, DateInputBinder dateInputBinder,
      SingleOptionInputBinder singleOptionInputBinder,
      MultiOptionInputBinder multiOptionInputBinder,
      AskClinicianInputBinder askClinicianInputBinder,
      SymptomSuggestionInputBinder symptomSuggestionInputBinder, BabyLog log) {
    return new InputBinderImpl(conversationContainer, textInputBinder, dateInputBinder, singleOptionInputBinder, multiOptionInputBinder, askClinicianInputBinder, symptomSuggestionInputBinder, log);
  }
}
