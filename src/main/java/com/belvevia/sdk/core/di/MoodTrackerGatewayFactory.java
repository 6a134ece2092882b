/*
 * Supplies the mood trigger service: a Retrofit from the provider goes to
 * RetrofitServiceModule.provideMoodEntryService, and a null result is rejected.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MoodTrackerGatewayFactory implements Factory<com.belvevia.sdk.healthmanagement.mood.gateway.network.MoodTriggerService> {
  /**
   * Assigned in the constructor and consulted once per get().
   */
  private Provider<Retrofit> retrofitProvider;

  public MoodTrackerGatewayFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Nothing is memoised, so repeated calls reach the module each time.
   */
  @Override
  public final com.belvevia.sdk.healthmanagement.mood.gateway.network.MoodTriggerService get() {
    return provideMoodTrackerGateway(retrofitProvider.get());
  }

  /**
   * Usable without a factory instance; a null from the module raises NullPointerException with
   * this message.
   */
  public static com.belvevia.sdk.healthmanagement.mood.gateway.network.MoodTriggerService provideMoodTrackerGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideMoodEntryService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
