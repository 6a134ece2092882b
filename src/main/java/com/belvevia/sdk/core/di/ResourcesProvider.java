package com.belvevia.sdk.core.di;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Derives Resources from the injected Context through CoreModule.
 */
public final class ResourcesProvider implements Factory<Resources>
{
    private Provider<Context> contextProvider;

    public static Resources provideResources(Context context)
    {
        return Preconditions.checkNotNull(CoreModule.provideResources(context),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The Context is fetched on each call. If contextProvider is unset, this throws
     * NullPointerException before the module is reached.
     */
    @Override
    public final Resources get()
    {
        return Preconditions.checkNotNull(
            CoreModule.provideResources(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
