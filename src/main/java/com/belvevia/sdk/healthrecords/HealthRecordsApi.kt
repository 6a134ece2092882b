/*
 * Callback-style entry point for loading a triage report, with results delivered through the given
 * output.
 */
package com.belvevia.sdk.healthrecords

import androidx.annotation.CheckResult
import com.belvevia.sdk.healthrecords.triage.domain.output.GetTriageReportOutput
import com.belvevia.sdk.healthrecords.triage.domain.request.GetTriageReportRequest
import io.reactivex.disposables.Disposable

interface HealthRecordsApi {

    /**
     * Callers must keep the returned Disposable to cancel the request.
     */
    @CheckResult
    fun getTriageReport(request: GetTriageReportRequest, output: GetTriageReportOutput): Disposable
}
