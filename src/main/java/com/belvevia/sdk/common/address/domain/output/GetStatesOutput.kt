/*
 * Callback contract receiving a fetched list of states, plus inherited network-error callbacks.
 */
package com.belvevia.sdk.common.address.domain.output

import com.belvevia.sdk.common.address.domain.response.State
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetStatesOutput : OutputWithNetworkError {
    /**
     * Keeps the Java signature as List<State>, not List<? extends State>.
     */
    @JvmSuppressWildcards
    fun onStatesRetrieved(
        states: List<State>
    )
}
