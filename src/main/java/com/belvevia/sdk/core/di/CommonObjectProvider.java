/*
 * Supplies a LocaleTagProvider by calling CoreModule.provideUuidGenerator, which takes no inputs.
 * The static method and get() make the same call inside the same null check.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.common.LocaleTagProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonObjectProvider implements Factory<LocaleTagProvider>
{
    private static final CommonObjectProvider instance = new CommonObjectProvider();

    public static LocaleTagProvider provideCommonObject()
    {
        return Preconditions.checkNotNull(CoreModule.provideUuidGenerator(),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final LocaleTagProvider get()
    {
        // The module method runs on each call. A null result becomes a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(CoreModule.provideUuidGenerator(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
