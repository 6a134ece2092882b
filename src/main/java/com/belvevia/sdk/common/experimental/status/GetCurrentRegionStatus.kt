/*
 * Statuses for the current-region lookup: Ready holds a region, Loading holds one or defaults to
 * null, and Error wraps the throwable through ErrorState.
 */
package com.belvevia.sdk.common.experimental.status

import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetCurrentRegionStatus : UseCaseStatus {
    data class Ready(
        val region: Region
    ) : GetCurrentRegionStatus()

    data class Loading(
        val region: Region? = null
    ) : GetCurrentRegionStatus()

    data class Error(override val throwable: Throwable) : GetCurrentRegionStatus(), ErrorState
}
