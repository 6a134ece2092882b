/*
 * Supplies the Gson built by NetworkModule.provideGson, which takes no inputs. The static method
 * and get() make the same null-checked call.
 */
package com.belvevia.sdk.core.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonProvider implements Factory<Gson>
{
    private static final GsonProvider instance = new GsonProvider();

    public static Gson provideGson()
    {
        return Preconditions.checkNotNull(NetworkModule.provideGson(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Gson get()
    {
        // Each get() calls the module method again. A null Gson raises NullPointerException with
        // this message.
        return Preconditions.checkNotNull(NetworkModule.provideGson(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
