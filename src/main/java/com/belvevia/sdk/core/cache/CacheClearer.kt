package com.belvevia.sdk.core.cache

import java.lang.ref.WeakReference

/**
 * A holder for multiple CacheRepository implementations that will be called to clear their cache on demand.
 */
public class CacheClearer(repositories: Set<CacheRepository>) {

    /**
     * Weak references let a repository be garbage collected while still listed. Nothing is added
     * after construction.
     */
    private val repositories: MutableSet<WeakReference<CacheRepository>> =
        repositories.mapTo(mutableSetOf()) { WeakReference(it) }

    /**
     * Clear caches without a refresh of the repository's content.
     */
    public fun clearCaches() {
        for (repositoryRef in repositories) {
            // Entries for repositories already collected are skipped, not removed.
            val repository = repositoryRef.get() ?: continue
            repository.clearCacheNoRefresh()
        }
    }
}
