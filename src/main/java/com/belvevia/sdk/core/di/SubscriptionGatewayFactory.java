/*
 * Provides the subscriptions service: get() resolves a Retrofit and delegates to
 * RetrofitServiceModule.provideSubscriptionService, and a null result is refused.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SubscriptionGatewayFactory implements Factory<com.belvevia.sdk.payment.subscription.gateway.network.SubscriptionsService> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * The provider and the module are both reached again on each call.
   */
  @Override
  public final com.belvevia.sdk.payment.subscription.gateway.network.SubscriptionsService get() {
    return provideSubscriptionGateway(retrofitProvider.get());
  }

  /**
   * Callable without a factory instance; a null from the module raises NullPointerException with
   * this message.
   */
  public static com.belvevia.sdk.payment.subscription.gateway.network.SubscriptionsService provideSubscriptionGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideSubscriptionService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
