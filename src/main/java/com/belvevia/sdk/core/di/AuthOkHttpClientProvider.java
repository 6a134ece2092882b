/*
 * Produces an OkHttpClient by passing a KongOkHttpClientFactory to
 * NetworkModule.provideKongOkHttpClient. OkHttpClientProvider binds the same OkHttpClient type
 * through provideOkHttpClient, so the two factories are not interchangeable.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.auth.kong.gateway.network.KongOkHttpClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AuthOkHttpClientProvider implements Factory<OkHttpClient>
{
    private Provider<KongOkHttpClientFactory> gatewayProvider;

    public static OkHttpClient provideAuthOkHttpClient(KongOkHttpClientFactory gateway)
    {
        return Preconditions.checkNotNull(NetworkModule.provideKongOkHttpClient(
                gateway), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final OkHttpClient get()
    {
        // The factory is resolved from gatewayProvider and the module method runs again on each
        // get(), so any reuse of one client comes from that method.
        return Preconditions.checkNotNull(
            NetworkModule.provideKongOkHttpClient(gatewayProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
