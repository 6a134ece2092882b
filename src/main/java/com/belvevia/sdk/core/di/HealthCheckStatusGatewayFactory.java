/*
 * Produces the shared health check service: get() resolves a Retrofit and passes it to
 * RetrofitServiceModule.provideHealthCheckService, whose result must be non-null.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HealthCheckStatusGatewayFactory implements Factory<com.belvevia.sdk.healthcheck.gateway.feedback.SharedHealthCheckService> {
  /**
   * Source of the Retrofit handed to the module on each get().
   */
  private Provider<Retrofit> retrofitProvider;

  @Override
  public final com.belvevia.sdk.healthcheck.gateway.feedback.SharedHealthCheckService get() {
    return provideHealthCheckStatusGateway(retrofitProvider.get());
  }

  /**
   * Callable without a factory instance; a null from the module becomes a NullPointerException
   * with the message below.
   */
  public static com.belvevia.sdk.healthcheck.gateway.feedback.SharedHealthCheckService provideHealthCheckStatusGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideHealthCheckService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
