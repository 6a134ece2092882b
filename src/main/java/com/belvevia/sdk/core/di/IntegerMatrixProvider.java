package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies GatewaysModule.provideFallbackLowAppointmentReasons(). Whether callers share one array is up
 * to that method, so treat the result as read-only.
 */
public final class IntegerMatrixProvider implements Factory<Integer[][]>
{
    /**
     * get() reads no state, so one shared instance serves every caller.
     */
    private static final IntegerMatrixProvider instance = new IntegerMatrixProvider();

    public static Integer[][] provideIntegerMatrix()
    {
        return Preconditions.checkNotNull(GatewaysModule.provideFallbackLowAppointmentReasons(),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Integer[][] get()
    {
        return Preconditions.checkNotNull(GatewaysModule.provideFallbackLowAppointmentReasons(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
