/*
 * Declares the callback-style patient metrics operations. Each method takes an output object, plus
 * a request object where the call needs parameters, and hands back an RxJava Disposable for the
 * work it starts. Callers dispose that Disposable to stop the work, for example when a screen goes
 * away. Implementations are reached through PatientMetricsSdk.apiInstance.
 */
package com.belvevia.sdk.patientmetrics

import androidx.annotation.CheckResult
import com.belvevia.sdk.patientmetrics.domain.output.AddPatientMetricDataPointsOutput
import com.belvevia.sdk.patientmetrics.domain.output.GetPatientMetricDataPointsOutput
import com.belvevia.sdk.patientmetrics.domain.output.GetPatientMetricOutput
import com.belvevia.sdk.patientmetrics.domain.output.GetPatientMetricsAggregationsOutput
import com.belvevia.sdk.patientmetrics.domain.output.GetPatientMetricsOutput
import com.belvevia.sdk.patientmetrics.domain.output.GetValidicRegistrationsOutput
import com.belvevia.sdk.patientmetrics.domain.request.AddPatientMetricDataPointsRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricDataPointsRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricsAggregationsRequest
import io.reactivex.disposables.Disposable

interface PatientMetricsApi {

    /**
     * Needs no request object; everything it needs comes through the output parameter.
     */
    @CheckResult
    fun getPatientMetrics(output: GetPatientMetricsOutput): Disposable

    @CheckResult
    fun getPatientMetric(request: GetPatientMetricRequest, output: GetPatientMetricOutput): Disposable

    @CheckResult
    fun addPatientMetricDataPoints(
        request: AddPatientMetricDataPointsRequest,
        output: AddPatientMetricDataPointsOutput
    ): Disposable

    @CheckResult
    fun getPatientMetricsAggregations(
        request: GetPatientMetricsAggregationsRequest,
        output: GetPatientMetricsAggregationsOutput
    ): Disposable

    @CheckResult
    fun getPatientMetricDataPoints(
        request: GetPatientMetricDataPointsRequest,
        output: GetPatientMetricDataPointsOutput
    ): Disposable

    /**
     * Like getPatientMetrics, takes only an output object and no request.
     */
    @CheckResult
    fun getValidicRegistrations(output: GetValidicRegistrationsOutput): Disposable
}
