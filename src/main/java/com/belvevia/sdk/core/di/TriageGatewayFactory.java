/*
 * Supplies the triage report service by passing a provider-supplied Retrofit to
 * RetrofitServiceModule.provideTriageService and rejecting a null result.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TriageGatewayFactory implements Factory<com.belvevia.sdk.healthrecords.triage.gateway.network.TriageReportService> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Fetches the Retrofit and rebuilds the service each time; nothing is memoised.
   */
  @Override
  public final com.belvevia.sdk.healthrecords.triage.gateway.network.TriageReportService get() {
    return provideTriageGateway(retrofitProvider.get());
  }

  /**
   * checkNotNull throws NullPointerException with this message if the module returns null.
   */
  public static com.belvevia.sdk.healthrecords.triage.gateway.network.TriageReportService provideTriageGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideTriageService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
