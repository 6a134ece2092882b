/*
 * Produces HealthCheckStatusRepository from a SharedHealthCheckGateway using an instance method of
 * GatewayProvidersModule. The static method takes both the module and the gateway, while get()
 * uses the stored module with a gateway resolved on each call.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.healthcheck.gateway.HealthCheckStatusRepository;
import com.belvevia.sdk.healthcheck.gateway.SharedHealthCheckGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds HealthCheckStatusRepository by passing SharedHealthCheckGateway to
 * provideHealthCheckStatusRepository.
 */
public final class HealthCheckStatusRepositoryProvider
    implements Factory<HealthCheckStatusRepository> {
  /**
   * Held as an instance because provideHealthCheckStatusRepository is called on the module object,
   * not on its class.
   */
  private GatewayProvidersModule module;

  private Provider<SharedHealthCheckGateway> gatewayProvider;

  public static HealthCheckStatusRepository provideHealthCheckStatusRepository(
      GatewayProvidersModule module, SharedHealthCheckGateway gateway) {
    return Preconditions.checkNotNull(
        module.provideHealthCheckStatusRepository(gateway),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final HealthCheckStatusRepository get() {
    // The gateway is resolved before the module runs. A null repository raises
    // NullPointerException with this message rather than reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideHealthCheckStatusRepository(gatewayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
