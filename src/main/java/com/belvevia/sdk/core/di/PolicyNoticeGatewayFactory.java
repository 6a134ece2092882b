/*
 * Supplies the policies API from a provider-supplied Retrofit through
 * RetrofitServiceModule.provideNoticesPolicyService, with null rejected.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PolicyNoticeGatewayFactory implements Factory<com.belvevia.sdk.notices.policy.api.remote.PoliciesApi> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Every call resolves a Retrofit and reaches the module again.
   */
  @Override
  public final com.belvevia.sdk.notices.policy.api.remote.PoliciesApi get() {
    return providePolicyNoticeGateway(retrofitProvider.get());
  }

  /**
   * Usable without a factory instance; a null from the module surfaces as NullPointerException
   * with this message.
   */
  public static com.belvevia.sdk.notices.policy.api.remote.PoliciesApi providePolicyNoticeGateway(Retrofit retrofit) {
    return Preconditions.checkNotNull(RetrofitServiceModule.provideNoticesPolicyService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
