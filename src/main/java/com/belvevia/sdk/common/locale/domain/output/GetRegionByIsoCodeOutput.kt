/*
 * Callback interface for a region lookup, with separate methods for a found region and for no
 * match.
 */
package com.belvevia.sdk.common.locale.domain.output

import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetRegionByIsoCodeOutput : OutputWithNetworkError {
    fun onRegionFetched(region: Region)
    fun onRegionNotFoundError()
}
