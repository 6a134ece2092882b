/*
 * Hands out the android.webkit CookieManager returned by CoreModule.provideCookieManager and needs
 * no dependencies. The static method and get() are the same call wrapped in a null check.
 */
package com.belvevia.sdk.core.di;

import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CookieManagerProvider implements Factory<CookieManager>
{
    private static final CookieManagerProvider instance = new CookieManagerProvider();

    public static CookieManager provideCookieManager()
    {
        return Preconditions.checkNotNull(CoreModule.provideCookieManager(),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final CookieManager get()
    {
        // Each get() calls the module method again, so any sharing of one CookieManager instance
        // comes from that method.
        return Preconditions.checkNotNull(CoreModule.provideCookieManager(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
