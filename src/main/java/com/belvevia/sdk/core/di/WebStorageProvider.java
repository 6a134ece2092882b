/*
 * Supplies the android.webkit WebStorage returned by CoreModule.provideWebStorage, which takes no
 * inputs. The static method and get() run the same null-checked call.
 */
package com.belvevia.sdk.core.di;

import android.webkit.WebStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebStorageProvider implements Factory<WebStorage>
{
    private static final WebStorageProvider instance = new WebStorageProvider();

    public static WebStorage provideWebStorage()
    {
        return Preconditions.checkNotNull(CoreModule.provideWebStorage(),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WebStorage get()
    {
        // Each get() calls the module method again. A null WebStorage becomes a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(CoreModule.provideWebStorage(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
