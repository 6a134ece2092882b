/*
 * Supplies SingleOptionInputBinder objects to Dagger. Each get takes a SingleOptionInputSender
 * from the stored provider and passes it through newInstance to the binder's constructor, giving a
 * new binder per call.
 */
package com.belvevia.sdk.chat.domain.input.option.single;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleOptionInputBinder_Factory implements Factory<SingleOptionInputBinder> {
  private final Provider<SingleOptionInputSender> senderProvider;

  public SingleOptionInputBinder_Factory(Provider<SingleOptionInputSender> senderProvider) {
    this.senderProvider = senderProvider;
  }

  @Override
  public SingleOptionInputBinder get() {
    // Whether binders share a sender is left to the provider's scope.
    return newInstance(senderProvider.get());
  }

  public static SingleOptionInputBinder_Factory create(
      Provider<SingleOptionInputSender> senderProvider) {
    return new SingleOptionInputBinder_Factory(senderProvider);
  }

  public static SingleOptionInputBinder newInstance(SingleOptionInputSender sender) {
    return new SingleOptionInputBinder(sender);
  }
}
