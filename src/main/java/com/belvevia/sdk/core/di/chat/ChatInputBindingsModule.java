/*
 * Binds the chat input-sender interfaces, InputBinder and ConversationManager to concrete classes,
 * so injection sites can ask for the interface. Each @Binds method has no body: its parameter type
 * names the implementation and its return type names the interface. Each implementation class must
 * therefore be bound elsewhere in the graph, for example through an @Inject constructor, or the
 * graph fails to build.
 */
package com.belvevia.sdk.core.di.chat;

import com.belvevia.sdk.chat.domain.ConversationManager;
import com.belvevia.sdk.chat.domain.input.InputBinder;
import com.belvevia.sdk.chat.domain.input.InputBinderImpl;
import com.belvevia.sdk.chat.domain.input.askclinician.AskClinicianInputSender;
import com.belvevia.sdk.chat.domain.input.askclinician.AskClinicianInputSenderImpl;
import com.belvevia.sdk.chat.domain.input.date.DateInputSender;
import com.belvevia.sdk.chat.domain.input.date.DateInputSenderImpl;
import com.belvevia.sdk.chat.domain.input.option.multi.MultiOptionInputSender;
import com.belvevia.sdk.chat.domain.input.option.multi.MultiOptionInputSenderImpl;
import com.belvevia.sdk.chat.domain.input.option.single.SingleOptionInputSender;
import com.belvevia.sdk.chat.domain.input.option.single.SingleOptionInputSenderImpl;
import com.belvevia.sdk.chat.domain.input.symptomsuggestion.SymptomSuggestionInputSender;
import com.belvevia.sdk.chat.domain.input.symptomsuggestion.SymptomSuggestionInputSenderImpl;
import com.belvevia.sdk.chat.domain.input.text.TextInputSender;
import com.belvevia.sdk.chat.domain.input.text.TextInputSenderImpl;
import com.belvevia.sdk.chat.usecase.ConversationManagerImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ChatInputBindingsModule {

  @Binds
  public abstract AskClinicianInputSender bindAskClinicianInputSender(
      AskClinicianInputSenderImpl askClinicianInputSender);

  @Binds
  public abstract TextInputSender bindTextInputSender(
      TextInputSenderImpl textInputSender);

  @Binds
  public abstract MultiOptionInputSender bindMultiOptionInputSender(
      MultiOptionInputSenderImpl multiOptionInputSender);

  /**
   * Injecting ConversationManager yields ConversationManagerImpl. These methods carry no scope
   * annotation, so sharing follows whatever scope the implementation class declares.
   */
  @Binds
  public abstract ConversationManager bindConversationManager(
      ConversationManagerImpl conversationManager);

  @Binds
  public abstract DateInputSender bindDateInputSender(DateInputSenderImpl dateInputSenderImpl);

  @Binds
  public abstract SymptomSuggestionInputSender bindSymptomSuggestionInputSender(
      SymptomSuggestionInputSenderImpl symptomSuggestionConversationManager);

  /**
   * InputBinder resolves to InputBinderImpl. To swap the implementation, change only this
   * parameter type.
   */
  @Binds
  public abstract InputBinder bindInputBinder(InputBinderImpl inputBinderImpl);

  @Binds
  public abstract SingleOptionInputSender bindSingleOptionInputSender(
      SingleOptionInputSenderImpl singleOptionInputSender);
}
