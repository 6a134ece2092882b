/*
 * Produces the programme API by passing a provider-supplied Retrofit to
 * RetrofitServiceModule.provideProgrammesService, and its result is checked for null.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProgrammesGatewayFactory implements Factory<com.belvevia.sdk.healthmanagement.programmes.gateway.api.ProgrammeApi> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Each call repeats both steps, because this factory holds no instance.
   */
  @Override
  public final com.belvevia.sdk.healthmanagement.programmes.gateway.api.ProgrammeApi get() {
    return provideProgrammesGateway(retrofitProvider.get());
  }

  /**
   * Callable directly with a Retrofit; a null from the module raises NullPointerException with
   * this message.
   */
  public static com.belvevia.sdk.healthmanagement.programmes.gateway.api.ProgrammeApi provideProgrammesGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideProgrammesService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
