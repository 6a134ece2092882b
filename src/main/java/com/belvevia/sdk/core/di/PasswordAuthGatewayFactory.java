/*
 * Builds the password service from an injected Retrofit via
 * RetrofitServiceModule.providePasswordService, and guards against a null result.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PasswordAuthGatewayFactory implements Factory<com.belvevia.sdk.auth.password.gateway.network.PasswordService> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Stores the provider only; the Retrofit is requested later, inside get().
   */
  public PasswordAuthGatewayFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Looks up the Retrofit first, then delegates to the static method below.
   */
  @Override
  public final com.belvevia.sdk.auth.password.gateway.network.PasswordService get() {
    return providePasswordAuthGateway(retrofitProvider.get());
  }

  /**
   * A null returned by the module becomes a NullPointerException with the message shown.
   */
  public static com.belvevia.sdk.auth.password.gateway.network.PasswordService providePasswordAuthGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.providePasswordService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
