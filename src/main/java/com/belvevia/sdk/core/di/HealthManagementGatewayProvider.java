/*
 * Builds the ArticleRepository binding by calling provideArticleRepository on a
 * GatewayProvidersModule with a HealthManagementGateway. get() resolves the gateway on each call
 * and then hands it to the stored module, and the static method does the same with arguments
 * supplied by the caller.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.healthmanagement.management.gateway.ArticleRepository;
import com.belvevia.sdk.healthmanagement.management.gateway.HealthManagementGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes ArticleRepository through provideArticleRepository. The same
 * HealthManagementGateway type also backs the ConditionsRepository and ContentRepository
 * providers.
 */
public final class HealthManagementGatewayProvider implements Factory<ArticleRepository>
{
    /**
     * Module instance on which provideArticleRepository is invoked, because that method is not
     * static.
     */
    private GatewayProvidersModule module;

    private Provider<HealthManagementGateway> gatewayProvider;

    public static ArticleRepository provideHealthManagementGateway(
            GatewayProvidersModule module,
            HealthManagementGateway gateway)
    {
        return Preconditions
            .checkNotNull(module.provideArticleRepository(gateway),
                          "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final ArticleRepository get()
    {
        // A fresh gateway lookup happens on every call, then the module builds the repository. A
        // null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
            module.provideArticleRepository(gatewayProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
