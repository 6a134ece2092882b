/*
 * UseCaseStatus states for a region lookup: ready with a region, loading, or failed.
 */
package com.belvevia.sdk.common.experimental.status

import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetRegionByIsoCodeStatus : UseCaseStatus {

    data class Ready(val region: Region) : GetRegionByIsoCodeStatus()
    /**
     * Unlike Ready, Loading holds a nullable region, so it may carry one or none.
     */
    data class Loading(val region: Region?) : GetRegionByIsoCodeStatus()
    data class Error(override val throwable: Throwable) : GetRegionByIsoCodeStatus(), ErrorState

}
