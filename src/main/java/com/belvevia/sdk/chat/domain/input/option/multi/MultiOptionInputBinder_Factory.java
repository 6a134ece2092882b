/*
 * Supplies MultiOptionInputBinder objects to Dagger. On each get the stored provider yields a
 * MultiOptionInputSender, and newInstance wraps it in a newly constructed binder.
 */
package com.belvevia.sdk.chat.domain.input.option.multi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiOptionInputBinder_Factory implements Factory<MultiOptionInputBinder> {
  private final Provider<MultiOptionInputSender> senderProvider;

  public MultiOptionInputBinder_Factory(Provider<MultiOptionInputSender> senderProvider) {
    this.senderProvider = senderProvider;
  }

  @Override
  public MultiOptionInputBinder get() {
    // Sender reuse across binders is decided by the provider's scope, not by this factory.
    return newInstance(senderProvider.get());
  }

  public static MultiOptionInputBinder_Factory create(
      Provider<MultiOptionInputSender> senderProvider) {
    return new MultiOptionInputBinder_Factory(senderProvider);
  }

  public static MultiOptionInputBinder newInstance(MultiOptionInputSender sender) {
    return new MultiOptionInputBinder(sender);
  }
}
