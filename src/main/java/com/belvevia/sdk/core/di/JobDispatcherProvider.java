/*
 * Assembles a JobDispatcher from a JobManagerWrapper and a NotificationSdkJobCreator through
 * GatewaysModule.provideJobManager. The static method takes both objects ready-made, while get()
 * resolves each one from its provider first.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.core.job.JobDispatcher;
import com.belvevia.sdk.core.job.JobManagerWrapper;
import com.belvevia.sdk.notification.push.gateway.platform.NotificationSdkJobCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobDispatcherProvider implements Factory<JobDispatcher>
{
    /**
     * Despite the field name, this provider yields the NotificationSdkJobCreator that goes to the
     * module as its second argument.
     */
    private Provider<NotificationSdkJobCreator> gatewayProvider;

    private Provider<JobManagerWrapper> jobManagerProvider;

    /**
     * Both parameters are instances, not providers. GatewaysModule.provideJobManager takes the manager
     * first and the creator second, so keep that order.
     */
    public static JobDispatcher provideJobDispatcher(JobManagerWrapper jobManagerProvider,
                                                     NotificationSdkJobCreator gatewayProvider)
    {
        return Preconditions.checkNotNull(GatewaysModule.provideJobManager(jobManagerProvider,
                                                                      gatewayProvider),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final JobDispatcher get()
    {
        // Java evaluates arguments left to right, so on every call the JobManagerWrapper is
        // resolved before the job creator. A null dispatcher throws NullPointerException.
        return Preconditions.checkNotNull(
            GatewaysModule.provideJobManager(jobManagerProvider.get(), gatewayProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
