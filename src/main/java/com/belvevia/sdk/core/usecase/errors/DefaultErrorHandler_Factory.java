/*
 * Builds a DefaultErrorHandler around a BabyLog taken from the injected provider. Each create()
 * call makes a new factory, and each get() call makes a new handler.
 */
package com.belvevia.sdk.core.usecase.errors;

import com.belvevia.sdk.core.logging.BabyLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultErrorHandler_Factory implements Factory<DefaultErrorHandler> {
  private final Provider<BabyLog> babyLogProvider;

  public DefaultErrorHandler_Factory(Provider<BabyLog> babyLogProvider) {
    this.babyLogProvider = babyLogProvider;
  }

  public static DefaultErrorHandler_Factory create(Provider<BabyLog> babyLogProvider) {
    return new DefaultErrorHandler_Factory(babyLogProvider);
  }

  public static DefaultErrorHandler newInstance(BabyLog babyLog) {
    return new DefaultErrorHandler(babyLog);
  }

  @Override
  public final DefaultErrorHandler get() {
    // The BabyLog is fetched when each handler is constructed, not when the factory is built.
    return newInstance(babyLogProvider.get());
  }
}
