/*
 * Supplies an IdentityVerificationRepository by passing an IdentityVerificationGateway to the
 * module's provideIdentityCheckGatewayImpl. If the module returns null, it throws
 * NullPointerException.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.user.idverification.gateway.IdentityVerificationGateway;
import com.belvevia.sdk.user.idverification.gateway.IdentityVerificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideIdVerificationGatewayFactory implements Factory {
  private GatewayProvidersModule module;

  private Provider<IdentityVerificationGateway> gatewayProvider;

  public static IdentityVerificationRepository provideGateway(GatewayProvidersModule instance, IdentityVerificationGateway gateway) {
    return Preconditions.checkNotNull(instance.provideIdentityCheckGatewayImpl(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves the gateway from its provider on every call and hands it straight to the module. No
   * result is kept between calls.
   */
  @Override public final Object get() {
    return Preconditions.checkNotNull(module.provideIdentityCheckGatewayImpl(gatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
