/*
 * Supplies android Resources by passing a Context to CoreModule.provideResources. The Context
 * comes either directly through the static method or from the stored provider in get().
 */
package com.belvevia.sdk.core.di;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesProvider implements Factory<Resources>
{
    private Provider<Context> contextProvider;

    /**
     * Stores the Context provider without resolving it.
     */
    public ResourcesProvider(Provider<Context> contextProvider)
    {
        this.contextProvider = contextProvider;
    }

    /**
     * Calls the module with the caller's Context and rejects a null result.
     */
    public static Resources provideResources(Context context)
    {
        return Preconditions.checkNotNull(CoreModule.provideResources(context),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The Context is fetched on each call.
     */
    @Override
    public final Resources get()
    {
        // If the module returns null Resources, checkNotNull throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
            CoreModule.provideResources(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
