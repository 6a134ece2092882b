package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Targets the inapp NotificationsService; the push package's same-named interface is a distinct
 * type, so the two bindings do not collide.
 */
public final class InAppNotificationGatewayFactory implements Factory<com.belvevia.sdk.notification.inapp.gateway.network.NotificationsService> {
  private Provider<Retrofit> retrofitProvider;

  @Override
  public final com.belvevia.sdk.notification.inapp.gateway.network.NotificationsService get() {
    return provideInAppNotificationGateway(retrofitProvider.get());
  }

  public static com.belvevia.sdk.notification.inapp.gateway.network.NotificationsService provideInAppNotificationGateway(Retrofit retrofit) {
    // Null results throw here.
    return Preconditions.checkNotNull(ServicesModule.provideInAppNotificationService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
