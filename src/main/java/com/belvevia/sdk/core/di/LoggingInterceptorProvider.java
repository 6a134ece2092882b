/*
 * Supplies the HttpLoggingInterceptor built by NetworkModule.provideLoggingInterceptor, which
 * takes no inputs. The static method and get() make the same null-checked call.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorProvider implements Factory<HttpLoggingInterceptor>
{
    private static final LoggingInterceptorProvider instance = new LoggingInterceptorProvider();

    public static HttpLoggingInterceptor provideLoggingInterceptor()
    {
        return Preconditions.checkNotNull(NetworkModule.provideLoggingInterceptor(),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final HttpLoggingInterceptor get()
    {
        // The module method runs on each get(), so any single shared interceptor, along with its
        // logging level, comes from that method.
        return Preconditions.checkNotNull(NetworkModule.provideLoggingInterceptor(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
