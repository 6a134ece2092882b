/*
 * Produces the FingerprintAuthGateway binding through
 * FingerprintModule.provideFingerprintAuthManager. That method receives a Provider of
 * FingerprintAuthManagerImpl and an already built UnsupportedFingerprintAuthGateway. Because the
 * manager arrives as a Provider rather than an instance, the module decides whether to build it at
 * all, while the unsupported gateway is always built first.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.auth.fingerprint.gateway.FingerprintAuthGateway;
import com.belvevia.sdk.auth.fingerprint.gateway.platform.FingerprintAuthManagerImpl;
import com.belvevia.sdk.auth.fingerprint.gateway.noop.UnsupportedFingerprintAuthGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FingerprintGatewayProvider implements Factory<FingerprintAuthGateway>
{
    private FingerprintModule module;

    private Provider<UnsupportedFingerprintAuthGateway> unsupportedGatewayProvider;

    /**
     * Kept as a Provider and never resolved in this class. It is passed through unchanged, so the
     * manager is built only if the module calls get() on it.
     */
    private Provider<FingerprintAuthManagerImpl> managerProvider;

    /**
     * The parameter order is module, manager provider, then unsupported-gateway provider, which
     * differs from the order the fields are declared in. Callers must match this order.
     */
    public FingerprintGatewayProvider(FingerprintModule module,
                                      Provider<FingerprintAuthManagerImpl> managerProvider,
                                      Provider<UnsupportedFingerprintAuthGateway> unsupportedGatewayProvider)
    {
        this.module = module;
        this.managerProvider = managerProvider;
        this.unsupportedGatewayProvider = unsupportedGatewayProvider;
    }

    /**
     * The managerProvider argument stays a Provider, whereas the unsupported gateway must already
     * be an instance, just as get() passes them.
     */
    public static FingerprintAuthGateway provideFingerprintGateway(FingerprintModule module,
                                                                   Provider<FingerprintAuthManagerImpl> managerProvider,
                                                                   UnsupportedFingerprintAuthGateway unsupportedGateway)
    {
        return Preconditions
            .checkNotNull(module.provideFingerprintAuthManager(managerProvider, unsupportedGateway),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final FingerprintAuthGateway get()
    {
        // On every call only the unsupported gateway is resolved, and that happens before the
        // module runs. The manager provider goes to the module unresolved. A null gateway from the
        // module throws NullPointerException.
        return Preconditions.checkNotNull(
            module.provideFingerprintAuthManager(managerProvider, unsupportedGatewayProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
