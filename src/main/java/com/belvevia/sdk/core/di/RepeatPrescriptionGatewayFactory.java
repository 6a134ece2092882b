/*
 * Supplies RepeatPrescriptionService by handing a provider-supplied Retrofit to
 * RetrofitServiceModule.provideRepeatPrescriptionService and rejecting null.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepeatPrescriptionGatewayFactory implements Factory<com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.RepeatPrescriptionService> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Two steps each time: obtain the Retrofit, then build the service; nothing is cached.
   */
  @Override
  public final com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.RepeatPrescriptionService get() {
    return provideRepeatPrescriptionGateway(retrofitProvider.get());
  }

  /**
   * A null returned by the module becomes a NullPointerException carrying the fixed message.
   */
  public static com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.RepeatPrescriptionService provideRepeatPrescriptionGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideRepeatPrescriptionService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
