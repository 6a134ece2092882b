/*
 * Supplies a HealthCategoryRepository, the singular-named type, from a HealthCheckGateway through
 * the module's provideHealthCheckGatewayImpl. A null result throws NullPointerException carrying
 * the @Provides message.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.healthcheck.gateway.HealthCategoryRepository;
import com.belvevia.sdk.healthcheck.gateway.HealthCheckGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideHealthCheckNetworkGatewayFactory implements Factory {
  private GatewayProvidersModule module;

  private Provider<HealthCheckGateway> gatewayProvider;

  /**
   * Lets a caller that already holds the module and the gateway skip the provider lookup that
   * get() performs.
   */
  public static HealthCategoryRepository provideGateway(GatewayProvidersModule instance, HealthCheckGateway gateway) {
    return Preconditions.checkNotNull(instance.provideHealthCheckGatewayImpl(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public final Object get() {
    return Preconditions.checkNotNull(module.provideHealthCheckGatewayImpl(gatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
