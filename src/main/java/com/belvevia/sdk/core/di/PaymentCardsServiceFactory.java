/*
 * Provides the payment cards service: get() obtains a Retrofit and delegates to
 * RetrofitServiceModule.providePaymentCardsService, and a null result is refused.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.payment.card.gateway.network.PaymentCardsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PaymentCardsServiceFactory implements Factory<PaymentCardsService> {
  /**
   * Queried on each get(), because the factory caches nothing.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Only records the provider; resolution waits for get().
   */
  public PaymentCardsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final PaymentCardsService get() {
    return providePaymentCardsService(retrofitProvider.get());
  }

  /**
   * Throws NullPointerException carrying the message if the module returns null.
   */
  public static PaymentCardsService providePaymentCardsService(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.providePaymentCardsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
