/*
 * Builds the ConsumerNetworkConfigurationRepository binding from a
 * ConsumerNetworkConfigurationGateway through provideConsumerNetworkGatewayImpl. That method
 * belongs to a GatewayProvidersModule instance, so the module object is needed as an argument to
 * the static method and as a field for get().
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.user.consumernetwork.gateway.ConsumerNetworkConfigurationGateway;
import com.belvevia.sdk.user.consumernetwork.gateway.ConsumerNetworkConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsumerGatewayProvider implements
                                           Factory<ConsumerNetworkConfigurationRepository>
{
    /**
     * Module instance on which get() calls provideConsumerNetworkGatewayImpl, because that method
     * is not static.
     */
    private GatewayProvidersModule module;

    private Provider<ConsumerNetworkConfigurationGateway> gatewayProvider;

    public static ConsumerNetworkConfigurationRepository provideConsumerGateway(
            GatewayProvidersModule module,
            ConsumerNetworkConfigurationGateway gateway)
    {
        return Preconditions.checkNotNull(module.provideConsumerNetworkGatewayImpl(gateway),
                                          "Cannot return null from a non-@Nullable @Provides "
                                          + "method");
    }

    @Override
    public final ConsumerNetworkConfigurationRepository get()
    {
        // The gateway is resolved first and then handed to the module to build the repository. A
        // null repository raises NullPointerException instead of being injected.
        return Preconditions.checkNotNull(
                module.provideConsumerNetworkGatewayImpl(gatewayProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
