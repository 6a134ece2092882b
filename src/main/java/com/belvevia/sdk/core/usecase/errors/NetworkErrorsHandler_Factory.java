/*
 * Creates NetworkErrorsHandler through its no-argument constructor. create() returns the one
 * static factory, and each get() builds a fresh handler.
 */
package com.belvevia.sdk.core.usecase.errors;

import dagger.internal.Factory;

public final class NetworkErrorsHandler_Factory implements Factory<NetworkErrorsHandler> {
  private static final NetworkErrorsHandler_Factory INSTANCE = new NetworkErrorsHandler_Factory();

  public static NetworkErrorsHandler_Factory create() {
    return INSTANCE;
  }

  public static NetworkErrorsHandler newInstance() {
    return new NetworkErrorsHandler();
  }

  @Override
  public final NetworkErrorsHandler get() {
    return newInstance();
  }
}
