/*
 * Declares the experimental reactive entry point that fetches a triage report as a use case
 * turning requests into status updates.
 */
package com.belvevia.sdk.healthrecords.triage.experimental

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.healthrecords.triage.domain.request.GetTriageReportRequest
import com.belvevia.sdk.healthrecords.triage.experimental.status.GetTriageReportStatus

interface HealthRecordsRxApi {

    fun getTriageReport(): UseCase<GetTriageReportRequest, GetTriageReportStatus>

}
