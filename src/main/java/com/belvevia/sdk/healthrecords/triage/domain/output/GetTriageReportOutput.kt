/*
 * Receives the result of loading a triage report: the success callback delivers one report,
 * alongside two inherited output contracts.
 */
package com.belvevia.sdk.healthrecords.triage.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthrecords.triage.domain.response.TriageReport

interface GetTriageReportOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onTriageReportLoaded(report: TriageReport)
}
