/*
 * Models fetching demographic records as loading, ready with the list, or failed with a throwable
 * exposed through ErrorState.
 */
package com.belvevia.sdk.user.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.user.enrollment.domain.response.Demographic

sealed class GetDemographicRecordsStatus : UseCaseStatus {
    data class Ready(val demographics: List<Demographic>) : GetDemographicRecordsStatus()
    /**
     * Loading can carry records alongside the in-progress state. The default null means it carries
     * none.
     */
    data class Loading(val demographics: List<Demographic>? = null) : GetDemographicRecordsStatus()
    data class Error(override val throwable: Throwable) : GetDemographicRecordsStatus(), ErrorState
}
