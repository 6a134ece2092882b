/*
 * Memoizes suspending loads by request key in an in-memory cache whose entries expire 24 hours
 * after being written. getOrLoad returns a stored result, or runs the supplied loader on a miss
 * and stores what it returns; invalidate drops one key so the next call loads again.
 */
package com.belvevia.sdk.user.configuration.gateway.cache

import com.nytimes.android.external.cache3.Cache
import com.nytimes.android.external.cache3.CacheBuilder

class RequestCache<REQUEST: Any, RESULT: Any> {

    /**
     * With maximumSize(2), storing a third distinct request evicts one of the earlier entries, so
     * only the two most recent requests are reliably kept.
     */
    private fun buildCache(): Cache<REQUEST, RESULT> = CacheBuilder.newBuilder()
        .expireAfterWrite(getDefaultExpiry().getAmount(), getDefaultExpiry().getUnit())
        .maximumSize(2)
        .build<REQUEST, RESULT>()

    /**
     * The cache is built on first use, not at construction.
     */
    private val cache: Cache<REQUEST, RESULT> by lazy {
        buildCache()
    }

    fun invalidate(request: REQUEST) {
        cache.invalidate(request)
    }

    /** Returns the cached result for [request], loading and caching it on a miss. */
    suspend fun getOrLoad(request: REQUEST, performLoad: suspend (REQUEST) -> RESULT): RESULT {
        val cached = cache.getIfPresent(request)
        return if (cached == null) {
            // If performLoad throws, nothing is stored, and two concurrent misses on one key both
            // run the loader, with the later put kept.
            val loaded = performLoad(request)
            cache.put(request, loaded)
            loaded
        } else {
            return cached
        }
    }
}
