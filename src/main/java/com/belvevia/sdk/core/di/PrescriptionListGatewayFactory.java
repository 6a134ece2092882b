/*
 * Provides the prescriptions API by handing a Retrofit from the provider to
 * RetrofitServiceModule.providePrescriptionRecordService and rejecting a null result.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PrescriptionListGatewayFactory implements Factory<com.belvevia.sdk.clinicalrecords.prescription.gateway.network.PrescriptionsApi> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * No caching here, so each call goes through the provider and the module again.
   */
  @Override
  public final com.belvevia.sdk.clinicalrecords.prescription.gateway.network.PrescriptionsApi get() {
    return providePrescriptionListGateway(retrofitProvider.get());
  }

  /**
   * Static path for callers with a Retrofit in hand; a null from the module throws
   * NullPointerException.
   */
  public static com.belvevia.sdk.clinicalrecords.prescription.gateway.network.PrescriptionsApi providePrescriptionListGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.providePrescriptionRecordService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
