/*
 * Supplies the promo code service from a Retrofit obtained through the provider, via
 * RetrofitServiceModule.providePromotionService, with null rejected.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PromotionGatewayFactory implements Factory<com.belvevia.sdk.payment.promotion.gateway.network.PromoCodeService> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Resolves the Retrofit, then delegates; nothing is cached between calls.
   */
  @Override
  public final com.belvevia.sdk.payment.promotion.gateway.network.PromoCodeService get() {
    return providePromotionGateway(retrofitProvider.get());
  }

  /**
   * A null from the module becomes a NullPointerException with the fixed message.
   */
  public static com.belvevia.sdk.payment.promotion.gateway.network.PromoCodeService providePromotionGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.providePromotionService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
