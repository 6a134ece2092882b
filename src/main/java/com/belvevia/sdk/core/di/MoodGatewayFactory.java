/*
 * Delivers the mood schema service by passing a provider-supplied Retrofit to
 * RetrofitServiceModule.provideMoodService and rejecting a null outcome.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MoodGatewayFactory implements Factory<com.belvevia.sdk.healthmanagement.mood.gateway.network.MoodSchemaService> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Keeps the provider without calling it, so resolution waits until get().
   */
  public MoodGatewayFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call repeats both the provider lookup and the module call.
   */
  @Override
  public final com.belvevia.sdk.healthmanagement.mood.gateway.network.MoodSchemaService get() {
    return provideMoodGateway(retrofitProvider.get());
  }

  /**
   * Throws NullPointerException with the given message if the module returns null.
   */
  public static com.belvevia.sdk.healthmanagement.mood.gateway.network.MoodSchemaService provideMoodGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideMoodService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
