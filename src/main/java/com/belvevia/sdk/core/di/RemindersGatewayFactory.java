/*
 * Produces the reminders service by resolving a Retrofit and passing it to
 * RetrofitServiceModule.provideRemindersService, which must return non-null.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RemindersGatewayFactory implements Factory<com.belvevia.sdk.healthmanagement.reminders.gateway.remote.RemindersService> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Rebuilds through the module on every call rather than reusing an earlier result.
   */
  @Override
  public final com.belvevia.sdk.healthmanagement.reminders.gateway.remote.RemindersService get() {
    return provideRemindersGateway(retrofitProvider.get());
  }

  /**
   * Static path for callers holding a Retrofit; checkNotNull throws NullPointerException on a
   * null.
   */
  public static com.belvevia.sdk.healthmanagement.reminders.gateway.remote.RemindersService provideRemindersGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideRemindersService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
