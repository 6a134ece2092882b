/*
 * Builds the CountryRegionRepository binding by passing a RegionsGateway to
 * provideRegionsLocaleRepository on a GatewayProvidersModule instance. The same gateway type also
 * feeds provideRegionsLocaleCache and provideRegionsLocaleStore in the sibling locale factories,
 * so each repository type comes from a different module method.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.common.locale.gateway.RegionsGateway;
import com.belvevia.sdk.common.locale.repository.CountryRegionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocaleGatewayProvider implements Factory<CountryRegionRepository>
{
    /**
     * Instance module, needed because provideRegionsLocaleRepository is not static.
     */
    private GatewayProvidersModule module;

    private Provider<RegionsGateway> gatewayProvider;

    public static CountryRegionRepository provideLocaleGateway(GatewayProvidersModule module,
                                                               RegionsGateway gateway)
    {
        return Preconditions.checkNotNull(module.provideRegionsLocaleRepository(gateway),
                                          "Cannot return null from a non-@Nullable @Provides "
                                          + "method");
    }

    @Override
    public final CountryRegionRepository get()
    {
        // The gateway is resolved on every call before the module builds the repository. A null
        // result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
            module.provideRegionsLocaleRepository(gatewayProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
