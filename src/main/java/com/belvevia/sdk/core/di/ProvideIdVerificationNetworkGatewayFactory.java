/*
 * Supplies the Retrofit-backed IdentityCheckService by handing a Retrofit instance to the static
 * RetrofitServiceModule.provideIdVerificationService. Unlike the other gateway factories, it holds
 * no module instance.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.user.idverification.gateway.network.IdentityCheckService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideIdVerificationNetworkGatewayFactory implements Factory {
  private Provider<Retrofit> retrofitProvider;

  public static IdentityCheckService provideNetworkGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideIdVerificationService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only the Retrofit instance comes from a provider. A null service throws NullPointerException.
   */
  @Override public final Object get() {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideIdVerificationService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
