/*
 * Builds the pharmacy suppliers API: get() obtains a Retrofit and passes it to
 * RetrofitServiceModule.providePrescriptionService, whose result must be non-null.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PrescriptionGatewayFactory implements Factory<com.belvevia.sdk.clinicalrecords.prescription.gateway.network.PharmacySuppliersApi> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Repeats the provider lookup and the module call on each invocation, and no result is kept.
   */
  @Override
  public final com.belvevia.sdk.clinicalrecords.prescription.gateway.network.PharmacySuppliersApi get() {
    return providePrescriptionGateway(retrofitProvider.get());
  }

  /**
   * A null from the module becomes a NullPointerException carrying the fixed message.
   */
  public static com.belvevia.sdk.clinicalrecords.prescription.gateway.network.PharmacySuppliersApi providePrescriptionGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.providePrescriptionService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
