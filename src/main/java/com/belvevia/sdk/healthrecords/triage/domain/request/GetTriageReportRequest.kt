/*
 * Carries the outcome identifier that a triage report is requested by.
 */
package com.belvevia.sdk.healthrecords.triage.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetTriageReportRequest(val outcomeId: String) : UseCaseRequest
