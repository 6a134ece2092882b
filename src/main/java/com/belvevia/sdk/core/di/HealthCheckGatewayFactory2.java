/*
 * Builds the health check service from a Retrofit instance via
 * RetrofitServiceModule.provideHealthCheckSummaryService, and fails fast if that module method
 * returns null.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HealthCheckGatewayFactory2 implements Factory<com.belvevia.sdk.healthcheck.gateway.feedback.HealthCheckService> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Each call fetches a Retrofit from the provider and runs the module method again, so no
   * instance is cached here.
   */
  @Override
  public final com.belvevia.sdk.healthcheck.gateway.feedback.HealthCheckService get() {
    return provideHealthCheckGateway(retrofitProvider.get());
  }

  /**
   * Dagger's checkNotNull throws NullPointerException carrying the given message when the module
   * yields null.
   */
  public static com.belvevia.sdk.healthcheck.gateway.feedback.HealthCheckService provideHealthCheckGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideHealthCheckSummaryService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
