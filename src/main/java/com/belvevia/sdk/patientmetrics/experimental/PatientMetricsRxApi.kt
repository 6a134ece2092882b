/*
 * Declares the entry point for patient-metric operations. Each of the six accessors returns a
 * UseCase typed by a request and a sealed status, so callers pick an operation, pass it the
 * matching request and read back its statuses.
 */
package com.belvevia.sdk.patientmetrics.experimental

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.patientmetrics.domain.request.AddPatientMetricDataPointsRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricDataPointsRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricsAggregationsRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricsRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetValidicRegistrationsRequest
import com.belvevia.sdk.patientmetrics.experimental.status.AddPatientMetricDataPointsStatus
import com.belvevia.sdk.patientmetrics.experimental.status.GetPatientMetricDataPointsStatus
import com.belvevia.sdk.patientmetrics.experimental.status.GetPatientMetricStatus
import com.belvevia.sdk.patientmetrics.experimental.status.GetPatientMetricsAggregationsStatus
import com.belvevia.sdk.patientmetrics.experimental.status.GetPatientMetricsStatus
import com.belvevia.sdk.patientmetrics.experimental.status.GetValidicRegistrationsStatus

interface PatientMetricsRxApi {
    /**
     * The out projection lets an implementation return a use case whose status argument is this
     * type or any subtype of it, while callers still read every status as
     * AddPatientMetricDataPointsStatus.
     */
    fun addPatientMetricDataPoints(): UseCase<AddPatientMetricDataPointsRequest, out AddPatientMetricDataPointsStatus>
    /**
     * Without out, the returned use case must use exactly GetPatientMetricStatus as its status
     * argument, as getValidicRegistrations must with its own status.
     */
    fun getPatientMetric(): UseCase<GetPatientMetricRequest, GetPatientMetricStatus>
    fun getPatientMetricDataPoints(): UseCase<GetPatientMetricDataPointsRequest, out GetPatientMetricDataPointsStatus>
    fun getPatientMetrics(): UseCase<GetPatientMetricsRequest, out GetPatientMetricsStatus>
    fun getPatientMetricsAggregations() : UseCase<GetPatientMetricsAggregationsRequest, out GetPatientMetricsAggregationsStatus>
    fun getValidicRegistrations() : UseCase<GetValidicRegistrationsRequest, GetValidicRegistrationsStatus>
}
