/*
 * Yields the in-app notifications service by resolving a Retrofit from the provider and passing it
 * to RetrofitServiceModule.provideInAppNotificationService, with a null result rejected before it
 * reaches the caller.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Targets the inapp InAppNotificationsService; the push package's NotificationsService is a distinct
 * type, so the two bindings do not collide.
 */
public final class InAppNotificationGatewayFactory implements Factory<com.belvevia.sdk.notification.inapp.gateway.network.InAppNotificationsService> {
  /**
   * Final, so the provider set in the constructor stays fixed for this factory's lifetime.
   */
  private final Provider<Retrofit> retrofitProvider;

  /**
   * The provider is stored as given and is first queried when get() runs, not here.
   */
  public InAppNotificationGatewayFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * No caching: every call asks the provider again and calls the module method anew.
   */
  @Override
  public final com.belvevia.sdk.notification.inapp.gateway.network.InAppNotificationsService get() {
    return provideInAppNotificationGateway(retrofitProvider.get());
  }

  /**
   * Throws NullPointerException with the fixed message if the module returns null.
   */
  public static com.belvevia.sdk.notification.inapp.gateway.network.InAppNotificationsService provideInAppNotificationGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideInAppNotificationService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
