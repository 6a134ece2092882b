package com.belvevia.sdk.core.cache

/**
 * Represents a repository that has a cache manner implemented by it
 */
public interface CacheRepository {

    /**
     * Clear the repository's cache without refreshing the data.
     */
    public fun clearCacheNoRefresh()
}
