/*
 * Produces the patient metrics API: get() resolves a Retrofit and feeds it to
 * RetrofitServiceModule.providePatientMetricsService, which must not return null.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PatientMetricsGatewayFactory implements Factory<com.belvevia.sdk.patientmetrics.gateway.network.MetricsApi> {
  /**
   * Final, so the constructor's provider cannot be swapped afterward.
   */
  private final Provider<Retrofit> retrofitProvider;

  public PatientMetricsGatewayFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Every call fetches a Retrofit and builds through the module again, and no result is kept.
   */
  @Override
  public final com.belvevia.sdk.patientmetrics.gateway.network.MetricsApi get() {
    return providePatientMetricsGateway(retrofitProvider.get());
  }

  /**
   * checkNotNull throws NullPointerException with the message if the module yields null.
   */
  public static com.belvevia.sdk.patientmetrics.gateway.network.MetricsApi providePatientMetricsGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.providePatientMetricsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
