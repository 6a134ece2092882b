/*
 * Supplies an OnboardingQuestionsRepository, built by the module's
 * provideOnboardingQuestionsRepository from a HealthManagementGateway. A null return is treated as
 * an error and throws NullPointerException.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.healthmanagement.management.gateway.HealthManagementGateway;
import com.belvevia.sdk.healthmanagement.management.gateway.OnboardingQuestionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideHealthManagementGatewayFactory implements Factory {
  private GatewayProvidersModule module;

  private Provider<HealthManagementGateway> gatewayProvider;

  public static OnboardingQuestionsRepository provideGateway(GatewayProvidersModule instance,
      HealthManagementGateway gateway) {
    return Preconditions.checkNotNull(instance.provideOnboardingQuestionsRepository(gateway),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The gateway is requested from the provider before the module method runs. A failure in that
   * provider therefore surfaces here, before any repository is built.
   */
  @Override public final Object get() {
    return Preconditions.checkNotNull(module.provideOnboardingQuestionsRepository(gatewayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
