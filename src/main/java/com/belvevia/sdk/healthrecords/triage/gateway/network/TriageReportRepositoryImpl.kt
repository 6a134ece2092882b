/*
 * Looks up the shared cache by outcome id. On a miss, it stores the service's Single under that id
 * and then maps it. Either way, the model is mapped to a TriageReport through TriageReportMapper.
 */
package com.belvevia.sdk.healthrecords.triage.gateway.network

import com.belvevia.sdk.healthrecords.triage.domain.response.TriageReport
import com.belvevia.sdk.healthrecords.triage.gateway.TriageReportRepository
import com.belvevia.sdk.healthrecords.triage.mapper.TriageReportMapper
import io.reactivex.Single
import javax.inject.Inject

internal class TriageReportRepositoryImpl @Inject constructor(
    private val triageService: TriageReportService,
    private val mapper: TriageReportMapper
) : TriageReportRepository {

    override fun getTriageReport(outcomeId: String): Single<TriageReport> {
        // The cached value is the unmapped service Single, so each hit maps it again.
        return cache[outcomeId]?.map(Function1Adapter(mapper::map))
            ?: triageService.getSummary(outcomeId).also { cache[outcomeId] = it }.map(SingleMapFunction(mapper::map))
    }
}
