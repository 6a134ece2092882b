/*
 * Builds a Retrofit through NetworkModule.provideLocalRetrofit, which receives only a
 * GsonConverterFactory and no OkHttpClient. This differs from RetrofitProvider, which also passes
 * a client to provideRxRetrofit.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitWithGsonProvider implements Factory<Retrofit>
{
    private Provider<GsonConverterFactory> converterFactoryProvider;

    /**
     * The parameter named converterFactoryProvider holds a GsonConverterFactory instance, not a
     * Provider.
     */
    public static Retrofit provideRetrofitWithGson(GsonConverterFactory converterFactoryProvider)
    {
        return Preconditions.checkNotNull(
                NetworkModule.provideLocalRetrofit(converterFactoryProvider),
                                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Retrofit get()
    {
        // The converter factory is resolved on each call. A null Retrofit from the module throws
        // NullPointerException with this message.
        return Preconditions
            .checkNotNull(NetworkModule.provideLocalRetrofit(converterFactoryProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method");
    }
}
