/*
 * Binds DemographicsRepository by passing a DemographicsGateway to provideDemographicsGateway on a
 * GatewayProvidersModule instance. The constructor takes the module and a gateway provider, and
 * get() combines them on each call.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.user.enrollment.demographics.DemographicsGateway;
import com.belvevia.sdk.user.enrollment.demographics.DemographicsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnrollmentRepositoryProvider implements Factory<DemographicsRepository>
{
    private GatewayProvidersModule module;

    private Provider<DemographicsGateway> gatewayProvider;

    /**
     * Stores both arguments as given, without checking them. The gateway provider is not resolved
     * here, so the gateway is only obtained when get() runs.
     */
    public EnrollmentRepositoryProvider(GatewayProvidersModule module,
                                        Provider<DemographicsGateway> gatewayProvider)
    {
        this.module = module;
        this.gatewayProvider = gatewayProvider;
    }

    public static DemographicsRepository provideEnrollmentRepository(
            GatewayProvidersModule module,
            DemographicsGateway gateway)
    {
        // Uses the module and gateway supplied by the caller instead of the stored fields.
        return Preconditions.checkNotNull(module.provideDemographicsGateway(gateway),
                                          "Cannot return null from a non-@Nullable @Provides "
                                          + "method");
    }

    @Override
    public final DemographicsRepository get()
    {
        // Resolves the gateway from gatewayProvider on every call, and the module then builds the
        // repository from it. A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
            module.provideDemographicsGateway(gatewayProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
