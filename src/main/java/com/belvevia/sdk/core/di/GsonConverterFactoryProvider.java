/*
 * Wraps a Gson in a Retrofit GsonConverterFactory through
 * NetworkModule.provideGsonConverterFactory. get() first pulls the Gson from gsonProvider, while
 * the static method takes it directly.
 */
package com.belvevia.sdk.core.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterFactoryProvider implements Factory<GsonConverterFactory>
{
    private Provider<Gson> gsonProvider;

    /**
     * The parameter named gsonProvider holds a Gson instance, not a Provider.
     */
    public static GsonConverterFactory provideGsonConverterFactory(Gson gsonProvider)
    {
        return Preconditions.checkNotNull(NetworkModule.provideGsonConverterFactory(gsonProvider),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final GsonConverterFactory get()
    {
        // Gson is resolved on each call, and a null converter factory from the module throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(NetworkModule.provideGsonConverterFactory(gsonProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
