/*
 * Supplies the privacy API: get() resolves a Retrofit and delegates to
 * RetrofitServiceModule.providePrivacyNoticeService, and null is refused.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PrivacyNoticeGatewayFactory implements Factory<com.belvevia.sdk.notices.privacy.gateway.network.PrivacyApi> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Fetches a Retrofit and rebuilds through the module every time it is called.
   */
  @Override
  public final com.belvevia.sdk.notices.privacy.gateway.network.PrivacyApi get() {
    return providePrivacyNoticeGateway(retrofitProvider.get());
  }

  /**
   * checkNotNull throws NullPointerException with the message if the module yields null.
   */
  public static com.belvevia.sdk.notices.privacy.gateway.network.PrivacyApi providePrivacyNoticeGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.providePrivacyNoticeService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
