/*
 * Creates AuthenticationTokenErrorsHandler instances through the handler's no-argument
 * constructor. One shared factory serves every request, while get() returns a new handler on each
 * call.
 */
package com.belvevia.sdk.core.usecase.errors;

import dagger.internal.Factory;

public final class AuthenticationTokenErrorsHandler_Factory
    implements Factory<AuthenticationTokenErrorsHandler> {
  /**
   * The factory holds no state, so one instance is enough.
   */
  private static final AuthenticationTokenErrorsHandler_Factory INSTANCE = new AuthenticationTokenErrorsHandler_Factory();

  public static AuthenticationTokenErrorsHandler_Factory create() {
    return INSTANCE;
  }

  public static AuthenticationTokenErrorsHandler newInstance() {
    return new AuthenticationTokenErrorsHandler();
  }

  @Override
  public final AuthenticationTokenErrorsHandler get() {
    return newInstance();
  }
}
