/*
 * Callback interface delivering a single current region, alongside the inherited network-error
 * output contract.
 */
package com.belvevia.sdk.common.locale.domain.output

import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetCurrentRegionOutput : OutputWithNetworkError {
    fun onCurrentRegionFetched(region: Region)
}
