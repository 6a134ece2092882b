/*
 * Builds the AllRegionsRepository binding by passing a RegionsGateway to provideRegionsLocaleCache
 * on a GatewayProvidersModule instance. Sibling factories use the same gateway type with
 * provideRegionsLocaleRepository and provideRegionsLocaleStore, so the three region repositories
 * come from separate module methods.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.common.locale.gateway.RegionsGateway;
import com.belvevia.sdk.common.locale.repository.AllRegionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocaleManagerProvider implements Factory<AllRegionsRepository>
{
    /**
     * Module object whose provideRegionsLocaleCache builds the result; that method is called on
     * the instance.
     */
    private GatewayProvidersModule module;

    private Provider<RegionsGateway> gatewayProvider;

    public static AllRegionsRepository provideLocaleManager(GatewayProvidersModule module,
                                                            RegionsGateway gateway)
    {
        return Preconditions.checkNotNull(module.provideRegionsLocaleCache(gateway),
                                          "Cannot return null from a non-@Nullable @Provides "
                                          + "method");
    }

    @Override
    public final AllRegionsRepository get()
    {
        // A fresh gateway lookup happens on each call, then the module call follows. A null
        // AllRegionsRepository raises NullPointerException.
        return Preconditions.checkNotNull(
            module.provideRegionsLocaleCache(gatewayProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
