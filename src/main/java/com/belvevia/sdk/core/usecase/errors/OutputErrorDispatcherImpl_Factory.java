/*
 * Builds an OutputErrorDispatcherImpl from three handlers, each from its own provider: the
 * authentication-token handler, the network handler and the default handler. create() wraps the
 * three providers in a new factory. get() fetches one instance from each provider and passes them
 * to newInstance in that fixed order, which matches the dispatcher constructor. Each get() call
 * builds a new dispatcher, and handlers are shared only if their providers share them.
 */
package com.belvevia.sdk.core.usecase.errors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutputErrorDispatcherImpl_Factory implements Factory<OutputErrorDispatcherImpl> {

  private final Provider<AuthenticationTokenErrorsHandler>
      authenticationTokenErrorsHandlerProvider;

  private final Provider<NetworkErrorsHandler> networkErrorsHandlerProvider;

  private final Provider<DefaultErrorHandler> defaultErrorHandlerProvider;

  /**
   * The three providers are stored without checks. A null provider fails only later, when get()
   * dereferences it.
   */
  public OutputErrorDispatcherImpl_Factory(
      Provider<AuthenticationTokenErrorsHandler> authenticationTokenErrorsHandlerProvider,
      Provider<NetworkErrorsHandler> networkErrorsHandlerProvider,
      Provider<DefaultErrorHandler> defaultErrorHandlerProvider) {
    this.authenticationTokenErrorsHandlerProvider = authenticationTokenErrorsHandlerProvider;
    this.networkErrorsHandlerProvider = networkErrorsHandlerProvider;
    this.defaultErrorHandlerProvider = defaultErrorHandlerProvider;
  }

  public static OutputErrorDispatcherImpl_Factory create(
      Provider<AuthenticationTokenErrorsHandler> authenticationTokenErrorsHandlerProvider,
      Provider<NetworkErrorsHandler> networkErrorsHandlerProvider,
      Provider<DefaultErrorHandler> defaultErrorHandlerProvider) {
    return new OutputErrorDispatcherImpl_Factory(
        authenticationTokenErrorsHandlerProvider,
        networkErrorsHandlerProvider,
        defaultErrorHandlerProvider);
  }

  public static OutputErrorDispatcherImpl newInstance(
      AuthenticationTokenErrorsHandler authenticationTokenErrorsHandler,
      NetworkErrorsHandler networkErrorsHandler,
      DefaultErrorHandler defaultErrorHandler) {
    return new OutputErrorDispatcherImpl(
        authenticationTokenErrorsHandler, networkErrorsHandler, defaultErrorHandler);
  }

  /**
   * Providers are called left to right, authentication first. If building the token handler fails,
   * the network and default handlers are never created and no dispatcher is returned.
   */
  @Override
  public final OutputErrorDispatcherImpl get() {
    return newInstance(
        authenticationTokenErrorsHandlerProvider.get(),
        networkErrorsHandlerProvider.get(),
        defaultErrorHandlerProvider.get());
  }
}
