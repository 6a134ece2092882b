/*
 * Supplies RegisterWithJwtService: a Retrofit from the provider goes to
 * RetrofitServiceModule.provideAuthRegisterService, and a null result is rejected.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegisterGatewayFactory implements Factory<com.belvevia.sdk.auth.register.gateway.network.RegisterWithJwtService> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Each call repeats the provider lookup and the module call, and no instance is retained.
   */
  @Override
  public final com.belvevia.sdk.auth.register.gateway.network.RegisterWithJwtService get() {
    return provideRegisterGateway(retrofitProvider.get());
  }

  /**
   * A null from the module surfaces as NullPointerException with this message.
   */
  public static com.belvevia.sdk.auth.register.gateway.network.RegisterWithJwtService provideRegisterGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideAuthRegisterService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
