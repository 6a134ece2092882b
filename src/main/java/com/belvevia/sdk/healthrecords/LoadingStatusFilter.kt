/*
 * Rx predicate that passes every UseCaseStatus except GetTriageReportStatus.Loading, and lets
 * loading statuses of other types through.
 */
package com.belvevia.sdk.healthrecords

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthrecords.triage.experimental.status.GetTriageReportStatus
import io.reactivex.functions.Predicate

internal object LoadingStatusFilter : Predicate<UseCaseStatus> {

    override fun test(status: UseCaseStatus) = status.isNotLoading

    private val UseCaseStatus.isNotLoading
        get() = this !is GetTriageReportStatus.Loading
}
