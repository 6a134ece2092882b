/*
 * Builds the RegionRepository binding by passing a RegionsGateway to provideRegionsLocaleStore on
 * a GatewayProvidersModule instance. The same gateway type also backs the CountryRegionRepository
 * and AllRegionsRepository factories through other module methods.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.common.locale.gateway.RegionsGateway;
import com.belvevia.sdk.common.locale.repository.RegionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocaleRepositoryProvider implements Factory<RegionRepository>
{
    /**
     * Module instance on which provideRegionsLocaleStore is called, because that method is not
     * static.
     */
    private GatewayProvidersModule module;

    private Provider<RegionsGateway> gatewayProvider;

    public static RegionRepository provideLocaleRepository(GatewayProvidersModule module,
                                                           RegionsGateway gateway)
    {
        return Preconditions.checkNotNull(module.provideRegionsLocaleStore(gateway),
                                          "Cannot return null from a non-@Nullable @Provides "
                                          + "method");
    }

    @Override
    public final RegionRepository get()
    {
        // The gateway is resolved from gatewayProvider each time. A null RegionRepository throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
            module.provideRegionsLocaleStore(gatewayProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
