/*
 * Supplies a HealthCategoriesRepository by passing a HealthCheckGateway to the module's
 * provideHealthCheckStatusGateway. If that method returns null, it throws NullPointerException.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.healthcheck.gateway.HealthCategoriesRepository;
import com.belvevia.sdk.healthcheck.gateway.HealthCheckGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideHealthCheckGatewayFactory implements Factory {
  private GatewayProvidersModule module;

  private Provider<HealthCheckGateway> gatewayProvider;

  public static HealthCategoriesRepository provideGateway(GatewayProvidersModule instance, HealthCheckGateway gateway) {
    return Preconditions.checkNotNull(instance.provideHealthCheckStatusGateway(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached here. Each call fetches the gateway from its provider and calls the module
   * method again, so whether instances are shared depends on the provider and the module.
   */
  @Override public final Object get() {
    return Preconditions.checkNotNull(module.provideHealthCheckStatusGateway(gatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
