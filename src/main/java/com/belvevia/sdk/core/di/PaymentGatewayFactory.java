/*
 * Creates the payment service by handing a Retrofit from the provider to
 * RetrofitServiceModule.providePayService, which must return a non-null result.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PaymentGatewayFactory implements Factory<com.belvevia.sdk.payment.pay.gateway.network.PaymentService> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Resolves the Retrofit and builds the service anew on every call.
   */
  @Override
  public final com.belvevia.sdk.payment.pay.gateway.network.PaymentService get() {
    return providePaymentGateway(retrofitProvider.get());
  }

  /**
   * A null from the module is turned into a NullPointerException with this message.
   */
  public static com.belvevia.sdk.payment.pay.gateway.network.PaymentService providePaymentGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.providePayService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
