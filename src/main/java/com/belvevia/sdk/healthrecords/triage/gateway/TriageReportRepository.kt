/*
 * Gateway contract that returns a mapped TriageReport for an outcome id as a Single.
 */
package com.belvevia.sdk.healthrecords.triage.gateway

import com.belvevia.sdk.healthrecords.triage.domain.response.TriageReport
import io.reactivex.Single

interface TriageReportRepository {

    fun getTriageReport(outcomeId: String): Single<TriageReport>
}
