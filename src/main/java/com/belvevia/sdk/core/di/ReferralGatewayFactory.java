/*
 * Provides the referral service by handing a provider-supplied Retrofit to
 * RetrofitServiceModule.provideReferralService and refusing a null result.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ReferralGatewayFactory implements Factory<com.belvevia.sdk.appointment.referral.gateway.network.ReferralService> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Fetches the Retrofit anew each time and rebuilds the service from it.
   */
  @Override
  public final com.belvevia.sdk.appointment.referral.gateway.network.ReferralService get() {
    return provideReferralGateway(retrofitProvider.get());
  }

  /**
   * Usable without a factory instance; a null from the module throws NullPointerException.
   */
  public static com.belvevia.sdk.appointment.referral.gateway.network.ReferralService provideReferralGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideReferralService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
