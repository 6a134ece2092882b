/*
 * Provides the medications service: get() resolves a Retrofit and hands it to
 * RetrofitServiceModule.provideMedicationService, whose return value must not be null.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MedicationGatewayFactory implements Factory<com.belvevia.sdk.clinicalrecords.medication.gateway.network.MedicationsService> {
  /**
   * Read on every get(), so how often a Retrofit is created depends on this provider, not on the
   * factory.
   */
  private Provider<Retrofit> retrofitProvider;

  public MedicationGatewayFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Two steps in order: fetch the Retrofit, then build the service from it.
   */
  @Override
  public final com.belvevia.sdk.clinicalrecords.medication.gateway.network.MedicationsService get() {
    return provideMedicationGateway(retrofitProvider.get());
  }

  /**
   * checkNotNull turns a null result from the module into a NullPointerException carrying the
   * message.
   */
  public static com.belvevia.sdk.clinicalrecords.medication.gateway.network.MedicationsService provideMedicationGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideMedicationService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
