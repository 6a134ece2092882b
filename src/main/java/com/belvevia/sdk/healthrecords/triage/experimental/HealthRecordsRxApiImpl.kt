/*
 * Implements the reactive triage API by handing back the injected use case itself.
 */
package com.belvevia.sdk.healthrecords.triage.experimental

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.healthrecords.triage.domain.request.GetTriageReportRequest
import com.belvevia.sdk.healthrecords.triage.experimental.status.GetTriageReportStatus
import com.belvevia.sdk.healthrecords.triage.usecase.GetTriageReportUseCase
import javax.inject.Inject

class HealthRecordsRxApiImpl @Inject constructor(
    private val getTriageReportUseCase: GetTriageReportUseCase
) : HealthRecordsRxApi {

    override fun getTriageReport(): UseCase<GetTriageReportRequest, GetTriageReportStatus> {
        // Each call returns the same injected instance, so callers share one use case rather than
        // getting a new one per call.
        return getTriageReportUseCase
    }

}
