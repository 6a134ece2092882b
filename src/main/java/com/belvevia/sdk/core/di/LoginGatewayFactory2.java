/*
 * Creates the clinical records login service from the Retrofit provider through
 * RetrofitServiceModule.provideClinicalLoginService, and refuses to hand back null.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginGatewayFactory2 implements Factory<com.belvevia.sdk.clinicalrecords.login.gateway.network.LoginClinicalRecordsService> {
  /**
   * Set once by the constructor and read on each get().
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Only stores the provider; no Retrofit is requested until get().
   */
  public LoginGatewayFactory2(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final com.belvevia.sdk.clinicalrecords.login.gateway.network.LoginClinicalRecordsService get() {
    return provideLoginGateway(retrofitProvider.get());
  }

  /**
   * Static entry for callers that already hold a Retrofit; checkNotNull throws
   * NullPointerException if the module returns null.
   */
  public static com.belvevia.sdk.clinicalrecords.login.gateway.network.LoginClinicalRecordsService provideLoginGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideClinicalLoginService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
