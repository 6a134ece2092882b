/*
 * Models the states a triage report fetch emits: Loading first, then either Ready with the report
 * or Error carrying the failure.
 */
package com.belvevia.sdk.healthrecords.triage.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthrecords.triage.domain.response.TriageReport

sealed class GetTriageReportStatus : UseCaseStatus {

    data class Ready(val report: TriageReport) : GetTriageReportStatus()

    object Loading : GetTriageReportStatus()

    /**
     * Also implements ErrorState, which exposes the failure through its throwable property.
     */
    data class Error(override val throwable: Throwable) : GetTriageReportStatus(), ErrorState
}
