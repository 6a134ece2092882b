/*
 * Supplies the payment plans service: a provider-supplied Retrofit goes to
 * RetrofitServiceModule.providePaymentPlanService, and its result is checked for null.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PaymentPlanGatewayFactory implements Factory<com.belvevia.sdk.payment.plan.gateway.network.PaymentPlansService> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * No instance is cached, so each call repeats the provider lookup and the module call.
   */
  @Override
  public final com.belvevia.sdk.payment.plan.gateway.network.PaymentPlansService get() {
    return providePaymentPlanGateway(retrofitProvider.get());
  }

  /**
   * Callable directly with a Retrofit; a null from the module raises NullPointerException.
   */
  public static com.belvevia.sdk.payment.plan.gateway.network.PaymentPlansService providePaymentPlanGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.providePaymentPlanService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
