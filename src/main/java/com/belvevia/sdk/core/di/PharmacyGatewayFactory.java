/*
 * Produces the pharmacies service by resolving a Retrofit and passing it to
 * RetrofitServiceModule.providePharmacyService, and refuses a null outcome.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PharmacyGatewayFactory implements Factory<com.belvevia.sdk.clinicalrecords.pharmacy.gateway.remote.PharmaciesService> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Fetches the Retrofit first, then delegates to the static builder; nothing is memoised.
   */
  @Override
  public final com.belvevia.sdk.clinicalrecords.pharmacy.gateway.remote.PharmaciesService get() {
    return providePharmacyGateway(retrofitProvider.get());
  }

  /**
   * checkNotNull throws NullPointerException with the message if the module returns null.
   */
  public static com.belvevia.sdk.clinicalrecords.pharmacy.gateway.remote.PharmaciesService providePharmacyGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.providePharmacyService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
