/*
 * Supplies the address service by taking a Retrofit from the injected provider and handing it to
 * RetrofitServiceModule.provideUserAddressService, with a null result rejected.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AddressGatewayFactory2 implements Factory<com.belvevia.sdk.user.address.gateway.remote.AddressesService> {
  /**
   * Queried again on every get(), because this factory caches nothing.
   */
  private Provider<Retrofit> retrofitProvider;

  public AddressGatewayFactory2(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final com.belvevia.sdk.user.address.gateway.remote.AddressesService get() {
    return provideAddressGateway(retrofitProvider.get());
  }

  /**
   * Static so a caller that already holds a Retrofit can skip the provider; checkNotNull throws
   * NullPointerException with this message if the module returns null.
   */
  public static com.belvevia.sdk.user.address.gateway.remote.AddressesService provideAddressGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideUserAddressService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
