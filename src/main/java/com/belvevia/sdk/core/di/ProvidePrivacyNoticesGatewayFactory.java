/*
 * Supplies a NoticeRepository by passing a PrivacyGateway to the module's
 * providePrivacyGatewayImpl. If the module yields null, it throws NullPointerException.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.notices.privacy.gateway.NoticeRepository;
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePrivacyNoticesGatewayFactory implements Factory {
  private GatewayProvidersModule module;

  private Provider<PrivacyGateway> gatewayProvider;

  /**
   * Static path for callers that already hold the module and the gateway. It applies the same
   * non-null check as get(), which resolves the gateway from its provider instead.
   */
  public static NoticeRepository provideGateway(GatewayProvidersModule instance, PrivacyGateway gateway) {
    return Preconditions.checkNotNull(instance.providePrivacyGatewayImpl(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public final Object get() {
    return Preconditions.checkNotNull(module.providePrivacyGatewayImpl(gatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
