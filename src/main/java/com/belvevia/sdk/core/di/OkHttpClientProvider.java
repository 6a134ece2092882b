/*
 * Produces an OkHttpClient by passing an OkHttpClientFactory to NetworkModule.provideOkHttpClient.
 * AuthOkHttpClientProvider binds the same OkHttpClient type from provideKongOkHttpClient, so keep
 * the two factories apart.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.core.network.OkHttpClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements Factory<OkHttpClient>
{
    private Provider<OkHttpClientFactory> factoryProvider;

    /**
     * Stores the factory provider unresolved. The OkHttpClientFactory is only obtained when get()
     * runs.
     */
    public OkHttpClientProvider(Provider<OkHttpClientFactory> factoryProvider)
    {
        this.factoryProvider = factoryProvider;
    }

    public static OkHttpClient provideOkHttpClient(OkHttpClientFactory factory)
    {
        return Preconditions.checkNotNull(NetworkModule.provideOkHttpClient(factory),
                                          "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final OkHttpClient get()
    {
        // The factory is resolved and the module is called on every get(). A null client throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
            NetworkModule.provideOkHttpClient(factoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
