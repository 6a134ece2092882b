/*
 * Builds a Retrofit from an OkHttpClient and a GsonConverterFactory through
 * NetworkModule.provideRxRetrofit. RetrofitWithGsonProvider binds the same Retrofit type from
 * provideLocalRetrofit using only a converter factory, so the two factories produce differently
 * configured instances and must not be swapped.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider implements Factory<Retrofit>
{
    private Provider<OkHttpClient> clientProvider;

    private Provider<GsonConverterFactory> converterFactoryProvider;

    /**
     * Both providers are stored unresolved. The client and the converter factory are only obtained
     * inside get().
     */
    public RetrofitProvider(Provider<OkHttpClient> clientProvider,
                            Provider<GsonConverterFactory> converterFactoryProvider)
    {
        this.clientProvider = clientProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    /**
     * The parameters are instances despite their provider-style names. The order is client first,
     * then converter factory, matching provideRxRetrofit.
     */
    public static Retrofit provideRetrofit(OkHttpClient clientProvider,
                                           GsonConverterFactory converterFactoryProvider)
    {
        return Preconditions.checkNotNull(
                NetworkModule.provideRxRetrofit(clientProvider,
                                                converterFactoryProvider),
                                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Retrofit get()
    {
        // Arguments are evaluated left to right, so on every call the client is resolved before
        // the converter factory. A null Retrofit throws NullPointerException.
        return Preconditions
            .checkNotNull(NetworkModule.provideRxRetrofit(clientProvider.get(),
                                                          converterFactoryProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method");
    }
}
