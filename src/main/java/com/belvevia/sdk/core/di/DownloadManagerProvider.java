/*
 * Supplies Android's DownloadManager by passing a Context to
 * GatewaysModule.provideDownloadManager. The constructor stores a Context provider, and get()
 * resolves it before each call.
 */
package com.belvevia.sdk.core.di;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadManagerProvider implements Factory<DownloadManager>
{
    private Provider<Context> contextProvider;

    /**
     * The provider is stored without being resolved, so no Context is needed until get() runs.
     */
    public DownloadManagerProvider(Provider<Context> contextProvider)
    {
        this.contextProvider = contextProvider;
    }

    public static DownloadManager provideDownloadManager(Context context)
    {
        return Preconditions.checkNotNull(GatewaysModule.provideDownloadManager(context),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final DownloadManager get()
    {
        // The Context comes from contextProvider each time. A null DownloadManager from the module
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(GatewaysModule.provideDownloadManager(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
