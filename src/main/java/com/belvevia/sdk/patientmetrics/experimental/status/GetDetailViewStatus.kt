/*
 * Progress of a detail-view request: only Ready carries the DetailView, and Error exposes its
 * throwable so it can be handled as an ErrorState.
 */
package com.belvevia.sdk.patientmetrics.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.patientmetrics.domain.response.DetailView

sealed class GetDetailViewStatus : UseCaseStatus {
    data class Ready(val detailView: DetailView) : GetDetailViewStatus()
    object Loading : GetDetailViewStatus()
    data class Error(override val throwable: Throwable) : GetDetailViewStatus(), ErrorState
}
