/*
 * Builds a CacheClearer from a set of CacheRepository instances through
 * RepositoryCollectionModule.provideClearableRegistry. The constructor stores a provider of the
 * whole set, and get() resolves that set again on each call before handing it to the module.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.core.cache.CacheClearer;
import com.belvevia.sdk.core.cache.CacheRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class RepositoryCollectionProvider implements Factory<CacheClearer>
{
    private Provider<Set<CacheRepository>> repositoriesProvider;

    /**
     * Keeps the set provider unresolved, so the set is assembled only when get() runs.
     */
    public RepositoryCollectionProvider(Provider<Set<CacheRepository>> repositoriesProvider)
    {
        this.repositoriesProvider = repositoriesProvider;
    }

    /**
     * Takes an already built set and returns the module's clearer for it, rejecting a null result.
     */
    public static CacheClearer provideRepositoryCollection(Set<CacheRepository> repositories)
    {
        return Preconditions.checkNotNull(RepositoryCollectionModule.provideClearableRegistry(repositories),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final CacheClearer get()
    {
        // An empty set is passed through as it is, and what the clearer does with no repositories
        // is up to the module method. A null clearer throws NullPointerException.
        return Preconditions.checkNotNull(
                RepositoryCollectionModule.provideClearableRegistry(repositoriesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
