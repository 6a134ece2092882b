/*
 * Supplies an OnboardingPagesRepository from the same HealthManagementGateway input as the
 * questions factory, but through the module's provideOnboardingPagesRepository. A null result
 * throws NullPointerException.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.healthmanagement.management.gateway.HealthManagementGateway;
import com.belvevia.sdk.healthmanagement.management.gateway.OnboardingPagesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideHealthManagementNetworkGatewayFactory implements Factory {
  private GatewayProvidersModule module;

  private Provider<HealthManagementGateway> gatewayProvider;

  /**
   * Static form of get(): the caller passes the module and the gateway itself, and the returned
   * repository gets the same null check.
   */
  public static OnboardingPagesRepository provideGateway(GatewayProvidersModule instance,
      HealthManagementGateway gateway) {
    return Preconditions.checkNotNull(instance.provideOnboardingPagesRepository(gateway),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public final Object get() {
    return Preconditions.checkNotNull(module.provideOnboardingPagesRepository(gatewayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
