package com.belvevia.orbit.domain.datalayer

import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Read and write [RESULT] from and to some storage data source
 */
interface Storage<RESULT> {
    /**
     * @return the [RESULT] if it can be found, otherwise empty. May return an error if needed.
     */
    fun read(): Maybe<RESULT>

    /**
     * Emits no value; success is signalled only by completion, failure by an error.
     */
    fun write(result: RESULT): Completable
}
