/*
 * Returns the SharedPreferences that GatewaysModule.providePermSharedPrefs gives for a Context.
 * The Context is passed directly to the static method, or taken from contextProvider in get().
 */
package com.belvevia.sdk.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the preferences from GatewaysModule.providePermSharedPrefs. AppPreferencesProvider yields the
 * same type from provideSdkSharedPrefs, so the two must not be swapped.
 */
public final class SharedPreferencesProvider implements Factory<SharedPreferences>
{
    private Provider<Context> contextProvider;

    /**
     * Calls the module with the caller's Context and throws instead of returning null.
     */
    public static SharedPreferences provideSharedPreferences(Context context)
    {
        return Preconditions.checkNotNull(
            GatewaysModule.providePermSharedPrefs(context),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final SharedPreferences get()
    {
        // The Context is resolved on every call. A null preferences object from the module raises
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
            GatewaysModule.providePermSharedPrefs(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
