/*
 * Statuses for fetching all regions: Ready has the full list, Loading may carry a list or null,
 * and Error wraps the failure through ErrorState.
 */
package com.belvevia.sdk.common.experimental.status

import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetAllRegionsStatus : UseCaseStatus {
    data class Ready(
        val regions: List<Region>
    ) : GetAllRegionsStatus()

    data class Loading(
        val regions: List<Region>?
    ) : GetAllRegionsStatus()

    data class Error(override val throwable: Throwable) : GetAllRegionsStatus(), ErrorState
}
