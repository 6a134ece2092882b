/*
 * Builds the ConditionsRepository binding by calling provideConditionsRepository on a
 * GatewayProvidersModule with a HealthManagementGateway. Each get() resolves the gateway and then
 * asks the module for a repository, so whether repeated calls share one repository depends on the
 * module method.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.healthmanagement.management.gateway.ConditionsRepository;
import com.belvevia.sdk.healthmanagement.management.gateway.HealthManagementGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes ConditionsRepository through provideConditionsRepository. ArticleRepository and
 * ContentRepository are built from the same HealthManagementGateway type by other module methods.
 */
public final class HealthManagementApiProvider implements Factory<ConditionsRepository>
{
    /**
     * Module instance whose provideConditionsRepository builds the result; that method is not
     * static.
     */
    private GatewayProvidersModule module;

    private Provider<HealthManagementGateway> gatewayProvider;

    /**
     * Uses the caller's module and gateway rather than the fields, and returns the same kind of
     * null-checked result as get().
     */
    public static ConditionsRepository provideHealthManagementApi(
            GatewayProvidersModule module,
            HealthManagementGateway gateway)
    {
        return Preconditions.checkNotNull(module.provideConditionsRepository(gateway),
                                          "Cannot return null from a non-@Nullable @Provides "
                                          + "method");
    }

    @Override
    public final ConditionsRepository get()
    {
        // The gateway is resolved from gatewayProvider on each call. A null ConditionsRepository
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(
            module.provideConditionsRepository(gatewayProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
