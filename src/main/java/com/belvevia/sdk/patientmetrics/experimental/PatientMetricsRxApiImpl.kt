/*
 * Binds each accessor of PatientMetricsRxApi to a use case supplied by dependency injection,
 * adding no logic of its own. Every call returns the same stored instance rather than building a
 * new one, so all callers of one accessor share that object and any state it keeps. Because the
 * class is internal, code outside the module reaches these use cases only through the interface.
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
import com.belvevia.sdk.patientmetrics.usecase.AddPatientMetricDataPointsUseCase
import com.belvevia.sdk.patientmetrics.usecase.GetPatientMetricDataPointsUseCase
import com.belvevia.sdk.patientmetrics.usecase.GetPatientMetricUseCase
import com.belvevia.sdk.patientmetrics.usecase.GetPatientMetricsAggregationsUseCase
import com.belvevia.sdk.patientmetrics.usecase.GetPatientMetricsUseCase
import com.belvevia.sdk.patientmetrics.usecase.GetValidicRegistrationsUseCase

import javax.inject.Inject

internal class PatientMetricsRxApiImpl @Inject constructor(
    private val addPatientMetricDataPointsUseCase: AddPatientMetricDataPointsUseCase,
    private val getPatientMetricDataPointsUseCase: GetPatientMetricDataPointsUseCase,
    private val getPatientMetricsUseCase: GetPatientMetricsUseCase,
    private val getPatientMetricUseCase: GetPatientMetricUseCase,
    private val getPatientMetricsAggregationsUseCase: GetPatientMetricsAggregationsUseCase,
    private val getValidicRegistrationsUseCase: GetValidicRegistrationsUseCase
) : PatientMetricsRxApi {

    /**
     * The out-projected status lets the concrete use case declare AddPatientMetricDataPointsStatus
     * or a subtype as its status argument; the data-point, metrics and aggregations accessors
     * below rely on the same projection.
     */
    override fun addPatientMetricDataPoints(): UseCase<AddPatientMetricDataPointsRequest, out AddPatientMetricDataPointsStatus> = addPatientMetricDataPointsUseCase
    /**
     * With no projection here, getPatientMetricUseCase must be typed with exactly
     * GetPatientMetricStatus, and the same holds for the Validic registrations accessor.
     */
    override fun getPatientMetric(): UseCase<GetPatientMetricRequest, GetPatientMetricStatus> = getPatientMetricUseCase
    override fun getPatientMetricDataPoints(): UseCase<GetPatientMetricDataPointsRequest, out GetPatientMetricDataPointsStatus> = getPatientMetricDataPointsUseCase
    override fun getPatientMetrics(): UseCase<GetPatientMetricsRequest, out GetPatientMetricsStatus> = getPatientMetricsUseCase
    override fun getPatientMetricsAggregations(): UseCase<GetPatientMetricsAggregationsRequest, out GetPatientMetricsAggregationsStatus> = getPatientMetricsAggregationsUseCase
    override fun getValidicRegistrations(): UseCase<GetValidicRegistrationsRequest, GetValidicRegistrationsStatus> = getValidicRegistrationsUseCase
}
