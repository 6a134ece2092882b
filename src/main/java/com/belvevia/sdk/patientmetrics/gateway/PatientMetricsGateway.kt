/*
 * Defines the contract for loading and storing patient metric data, such as metric definitions,
 * data points, aggregations, registrations, unit sections and detail views. The RxJava methods
 * return Single or Completable values that do no work until they are subscribed to. The suspend
 * methods must be called from a coroutine and return their result directly.
 */
package com.belvevia.sdk.patientmetrics.gateway

import com.belvevia.sdk.healthmanagement.management.domain.response.Grouping
import com.belvevia.sdk.patientmetrics.domain.response.DetailView
import com.belvevia.sdk.patientmetrics.domain.response.MetricUnitsSection
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetric
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetricDataPoint
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetricDataPointAggregate
import com.belvevia.sdk.patientmetrics.domain.response.ValidicRegistration
import com.belvevia.sdk.patientmetrics.gateway.request.PatientMetricsAggregationRequest

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Date

interface PatientMetricsGateway {

    /**
     * Emits the data points recorded for one metric between start and end.
     */
    fun getDataPoints(
        metricId: String,
        start: Date,
        end: Date
    ): Single<List<PatientMetricDataPoint>>

    fun getMetrics(): Single<List<PatientMetric>>

    fun getMetric(
        metricId: String
    ): Single<PatientMetric>

    /**
     * Completes without a value once the whole list has been submitted, or signals an error.
     */
    fun addDataPoints(
        dataPoints: List<PatientMetricDataPoint>
    ): Completable

    fun getAggregations(
        request: PatientMetricsAggregationRequest
    ): Single<List<PatientMetricDataPointAggregate>>

    fun getValidicRegistrations(): Single<List<ValidicRegistration>>

    suspend fun getMetricUnitsSections(): List<MetricUnitsSection>

    /**
     * The point is picked out by metricId together with eventId, and origin may be null.
     */
    suspend fun deletePatientMetricDataPoint(
        metricId: String,
        eventId: String,
        origin: String?
    )

    suspend fun getDetailView(
        metricId: String,
        endTimeMin: Date,
        endTimeMax: Date,
        grouping: Grouping
    ): DetailView

}
