/*
 * Supplies a JobManagerWrapper by passing a Context to CoreModule.provideJobManagerWrapper. The
 * static method takes the Context directly, and get() pulls it from contextProvider.
 */
package com.belvevia.sdk.core.di;

import android.content.Context;

import com.belvevia.sdk.core.job.JobManagerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobManagerWrapperProvider implements Factory<JobManagerWrapper>
{
    private Provider<Context> contextProvider;

    public static JobManagerWrapper provideJobManagerWrapper(Context context)
    {
        return Preconditions.checkNotNull(CoreModule.provideJobManagerWrapper(context),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final JobManagerWrapper get()
    {
        // The Context is fetched on each call and the module method runs each time. A null wrapper
        // raises NullPointerException with this message.
        return Preconditions.checkNotNull(
            CoreModule.provideJobManagerWrapper(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
