/*
 * Builds the ContentRepository binding by calling provideContentRepository on a
 * GatewayProvidersModule with a HealthManagementGateway. The same gateway type also feeds the
 * ConditionsRepository and ArticleRepository factories, so each repository type comes from its own
 * module method.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.healthmanagement.management.gateway.ContentRepository;
import com.belvevia.sdk.healthmanagement.management.gateway.HealthManagementGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HealthManagementRepositoryProvider implements Factory<ContentRepository>
{
    private GatewayProvidersModule module;

    private Provider<HealthManagementGateway> gatewayProvider;

    /**
     * Stores the module and the unresolved gateway provider without checking them. The gateway is
     * only fetched once get() is called.
     */
    public HealthManagementRepositoryProvider(GatewayProvidersModule module,
                                              Provider<HealthManagementGateway> gatewayProvider)
    {
        this.module = module;
        this.gatewayProvider = gatewayProvider;
    }

    /**
     * Same path as get(), but with the module and the gateway passed in directly instead of taken
     * from the fields.
     */
    public static ContentRepository provideHealthManagementRepository(
            GatewayProvidersModule module,
            HealthManagementGateway gateway)
    {
        return Preconditions.checkNotNull(module.provideContentRepository(gateway),
                                          "Cannot return null from a non-@Nullable @Provides "
                                          + "method");
    }

    @Override
    public final ContentRepository get()
    {
        // The gateway is resolved on every call before the module builds the repository. A null
        // ContentRepository throws NullPointerException with this message.
        return Preconditions.checkNotNull(
            module.provideContentRepository(gatewayProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
