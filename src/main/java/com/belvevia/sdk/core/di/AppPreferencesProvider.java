/*
 * Supplies a SharedPreferences object by calling GatewaysModule.provideSdkSharedPrefs with a
 * Context. The static method takes the Context directly, while get() first pulls it from
 * contextProvider.
 */
package com.belvevia.sdk.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies preferences from GatewaysModule.provideSdkSharedPrefs. SharedPreferencesProvider gives the
 * same type from providePermSharedPrefs, so keep them apart.
 */
public final class AppPreferencesProvider implements Factory<SharedPreferences>
{
    private Provider<Context> contextProvider;

    /**
     * Calls the module method with the given Context and returns its result unchanged, or throws
     * if that result is null.
     */
    public static SharedPreferences provideAppPreferences(Context context)
    {
        return Preconditions.checkNotNull(GatewaysModule.provideSdkSharedPrefs(context),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final SharedPreferences get()
    {
        // The Context is fetched on every call. If the module method returns null, checkNotNull
        // throws NullPointerException with this message, so null never reaches the caller.
        return Preconditions.checkNotNull(GatewaysModule.provideSdkSharedPrefs(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
