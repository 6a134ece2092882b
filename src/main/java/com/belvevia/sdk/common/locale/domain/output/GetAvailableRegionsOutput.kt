/*
 * Callback interface that receives the retrieved regions as one list, on top of the inherited
 * network-error output contract.
 */
package com.belvevia.sdk.common.locale.domain.output

import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import kotlin.jvm.JvmSuppressWildcards

interface GetAvailableRegionsOutput : OutputWithNetworkError {
    /**
     * Keeps the parameter type free of generated wildcards for Java implementers.
     */
    @JvmSuppressWildcards
    fun onAvailableRegionsRetrieved(regions: List<Region>)
}
