/*
 * Supplies the FirebaseInstanceId returned by GatewaysModule.provideFirebaseInstanceId, with no
 * inputs. The static method and get() run the same null-checked call.
 */
package com.belvevia.sdk.core.di;

import com.google.firebase.iid.FirebaseInstanceId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseInstanceIdProvider implements Factory<FirebaseInstanceId>
{
    private static final FirebaseInstanceIdProvider instance = new FirebaseInstanceIdProvider();

    public static FirebaseInstanceId provideFirebaseInstanceId()
    {
        return Preconditions.checkNotNull(GatewaysModule.provideFirebaseInstanceId(),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final FirebaseInstanceId get()
    {
        // The module method is called again on each get(), so whether callers share one instance
        // depends on that method. A null result throws NullPointerException.
        return Preconditions.checkNotNull(GatewaysModule.provideFirebaseInstanceId(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
