/*
 * Supplies AskClinicianInputBinder objects to Dagger. Each get pulls an AskClinicianInputSender
 * from the stored provider and passes it through newInstance to the binder's constructor, so every
 * call builds a new binder.
 */
package com.belvevia.sdk.chat.domain.input.askclinician;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskClinicianInputBinder_Factory implements Factory<AskClinicianInputBinder> {
  private final Provider<AskClinicianInputSender> senderProvider;

  public AskClinicianInputBinder_Factory(Provider<AskClinicianInputSender> senderProvider) {
    this.senderProvider = senderProvider;
  }

  @Override
  public AskClinicianInputBinder get() {
    // Whether binders share one sender depends on the provider's scope.
    return newInstance(senderProvider.get());
  }

  public static AskClinicianInputBinder_Factory create(
      Provider<AskClinicianInputSender> senderProvider) {
    return new AskClinicianInputBinder_Factory(senderProvider);
  }

  public static AskClinicianInputBinder newInstance(AskClinicianInputSender sender) {
    return new AskClinicianInputBinder(sender);
  }
}
