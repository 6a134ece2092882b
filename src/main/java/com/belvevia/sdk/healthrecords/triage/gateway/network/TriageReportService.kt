/*
 * Retrofit interface for the outcome summary endpoint, where the outcome id fills the path segment
 * and fixed service and scope headers go with every call.
 */
package com.belvevia.sdk.healthrecords.triage.gateway.network

import com.belvevia.sdk.healthrecords.triage.model.TriageReportModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface TriageReportService {

    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("diagnostic-engine/v2/outcomes/{outcomeId}/summary")
    fun getSummary(@Path("outcomeId") outcomeId: String): Single<TriageReportModel>
}
