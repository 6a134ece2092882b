package com.belvevia.orbit.domain.datalayer

/**
 * Tri-state status of a resource: loading (possibly with stale data), ready, or error (with the last
 * Throwable). All statuses carry [currentData] which may be null for a cold resource.
 */
sealed class ResourceStatus<out DATA> {

    /**
     * Shared by all states so callers can read the last known data without matching on the
     * subtype.
     */
    abstract val currentData: DATA?

    data class Ready<out DATA>(override val currentData: DATA) : ResourceStatus<DATA>()

    /**
     * Data may be stale or null.
     */
    data class Loading<out DATA>(override val currentData: DATA?) : ResourceStatus<DATA>()

    /**
     * Keeps prior data alongside the failure.
     */
    data class Error<out DATA>(override val currentData: DATA?, val error: Throwable) : ResourceStatus<DATA>()
}
