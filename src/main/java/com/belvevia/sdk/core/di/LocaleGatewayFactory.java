/*
 * Supplies the regions service: get() pulls a Retrofit and delegates to
 * RetrofitServiceModule.provideLocaleService, which must return a non-null result.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LocaleGatewayFactory implements Factory<com.belvevia.sdk.common.locale.gateway.network.RegionsService> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Resolved fresh on each call, because this factory holds no instance of its own.
   */
  @Override
  public final com.belvevia.sdk.common.locale.gateway.network.RegionsService get() {
    return provideLocaleGateway(retrofitProvider.get());
  }

  /**
   * A null from the module surfaces as a NullPointerException with this message.
   */
  public static com.belvevia.sdk.common.locale.gateway.network.RegionsService provideLocaleGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideLocaleService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
