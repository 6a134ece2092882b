/*
 * Supplies DateInputBinder objects to Dagger by resolving a DateInputSender on each get and
 * passing it to the binder's constructor through newInstance. Every call yields a new binder.
 */
package com.belvevia.sdk.chat.domain.input.date;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateInputBinder_Factory implements Factory<DateInputBinder> {
  private final Provider<DateInputSender> senderProvider;

  public DateInputBinder_Factory(Provider<DateInputSender> senderProvider) {
    this.senderProvider = senderProvider;
  }

  @Override
  public DateInputBinder get() {
    return newInstance(senderProvider.get());
  }

  public static DateInputBinder_Factory create(Provider<DateInputSender> senderProvider) {
    return new DateInputBinder_Factory(senderProvider);
  }

  public static DateInputBinder newInstance(DateInputSender sender) {
    return new DateInputBinder(sender);
  }
}
