/*
 * Builds the push notifications service: get() takes a Retrofit from the provider and passes it to
 * RetrofitServiceModule.providePushNotificationService, which must not return null.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PushNotificationGatewayFactory implements Factory<com.belvevia.sdk.notification.push.gateway.network.NotificationsService> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * The provider and the module are consulted again on every call.
   */
  @Override
  public final com.belvevia.sdk.notification.push.gateway.network.NotificationsService get() {
    return providePushNotificationGateway(retrofitProvider.get());
  }

  /**
   * Throws NullPointerException carrying this message if the module yields null.
   */
  public static com.belvevia.sdk.notification.push.gateway.network.NotificationsService providePushNotificationGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.providePushNotificationService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
