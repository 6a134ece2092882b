/*
 * Supplies the patients API by passing a provider-supplied Retrofit to
 * RetrofitServiceModule.providePatientService and rejecting null.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PatientRecordGatewayFactory implements Factory<com.belvevia.sdk.clinicalrecords.patient.gateway.network.PatientsApi> {
  /**
   * Set by the constructor and read afresh each time get() runs.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * No Retrofit is resolved here; only the provider is kept.
   */
  public PatientRecordGatewayFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final com.belvevia.sdk.clinicalrecords.patient.gateway.network.PatientsApi get() {
    return providePatientRecordGateway(retrofitProvider.get());
  }

  /**
   * Static path for callers that already have a Retrofit; a null from the module triggers
   * NullPointerException with the message.
   */
  public static com.belvevia.sdk.clinicalrecords.patient.gateway.network.PatientsApi providePatientRecordGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.providePatientService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
