/*
 * Implements the patient metrics gateway on top of a network API. Each method turns domain
 * arguments into the API's forms, calls MetricsApi, and maps the returned models back into domain
 * entities. Dates are formatted with DateUtils using the zulu pattern, and domain enums are
 * translated into query enums. The Rx methods return Single or Completable, while getDetailView,
 * deletePatientMetricDataPoint and getMetricUnitsSections are suspend functions. Only
 * addDataPoints routes failures through an error mapper; every other method lets service errors
 * reach the caller unchanged.
 */
package com.belvevia.sdk.patientmetrics.gateway.network

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.patientmetrics.domain.response.AggregationType
import com.belvevia.sdk.patientmetrics.domain.response.DetailView
import com.belvevia.sdk.patientmetrics.domain.response.Grouping
import com.belvevia.sdk.patientmetrics.domain.response.MetricUnitsSection
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetric
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetricDataPoint
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetricDataPointAggregate
import com.belvevia.sdk.patientmetrics.domain.response.ValidicRegistration
import com.belvevia.sdk.patientmetrics.gateway.PatientMetricsGateway
import com.belvevia.sdk.patientmetrics.gateway.network.request.AggregationQueryType
import com.belvevia.sdk.patientmetrics.gateway.network.request.DeleteDataPointRequestModel
import com.belvevia.sdk.patientmetrics.gateway.network.request.GroupingType
import com.belvevia.sdk.patientmetrics.gateway.network.mapper.AddPatientMetricDataPointsErrorMapper
import com.belvevia.sdk.patientmetrics.gateway.network.model.MoodTriggerDataPointModel
import com.belvevia.sdk.patientmetrics.gateway.network.model.PatientMetricDataPointModel
import com.belvevia.sdk.patientmetrics.gateway.network.model.PatientMetricDataPointsModel
import com.belvevia.sdk.patientmetrics.gateway.request.PatientMetricsAggregationRequest

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date
import java.util.Locale

import javax.inject.Inject

/**
 * Holds no mutable state, so each call depends only on its arguments and the three injected
 * collaborators.
 */
internal class PatientMetricNetworkGateway @Inject constructor(
        private val addPatientMetricsDataPointsErrorMapper: AddPatientMetricDataPointsErrorMapper,
        private val dateUtils: DateUtils,
        private val patientMetricsService: MetricsApi
) : PatientMetricsGateway {

    override fun addDataPoints(patientMetricDataPoints: List<PatientMetricDataPoint>): Completable {
        // Building the model inside map delays that work until subscription. An exception thrown
        // while converting then surfaces as an error of the returned Completable and passes
        // through the error mapper, instead of escaping from addDataPoints itself. Because just
        // emits a single list, the list goes out as one postDataPoints call.
        return Observable.just(patientMetricDataPoints)
                .map { createPatientMetricDataModel(it) }
                .flatMapCompletable { patientMetricsService.postDataPoints(it) }
                .onErrorResumeNext { Completable.error(addPatientMetricsDataPointsErrorMapper.mapError(it)) }
    }

    override fun getDataPoints(metricId: String, endTimeMin: Date, endTimeMax: Date): Single<List<PatientMetricDataPoint>> {
        // The !! throws NullPointerException at call time if parse returns null, before any Single
        // exists, so the caller gets a thrown exception rather than an error signal. The min and
        // max bounds are sent in the service's start and end positions.
        val startTime = dateUtils.parse(endTimeMin, DateFormatType.YYYYMMDD_HHMMSS_ZULU)!!
        val endTime = dateUtils.parse(endTimeMax, DateFormatType.YYYYMMDD_HHMMSS_ZULU)!!
        return patientMetricsService.getMetricData(metricId, startTime, endTime)
                .map { it.dataPoints.map { it.toDataPoint(dateUtils) } }
    }

    override fun getMetric(metricId: String): Single<PatientMetric> {
        return patientMetricsService.getMetric(metricId)
                .map { it.toDomainEntity() }
    }

    override fun getValidicRegistrations(): Single<List<ValidicRegistration>> {
        return patientMetricsService.getValidicRegistrations()
                .map { it.registrations.map { it.toValidicRegistration() } }
    }

    override fun getAggregations(request: PatientMetricsAggregationRequest): Single<List<PatientMetricDataPointAggregate>> {
        // This when has no else branch, so it must cover every AggregationType. Adding a constant
        // breaks compilation here until it is mapped.
        val aggregationQueryType = when(request.aggregationType) {
            AggregationType.SUM -> AggregationQueryType.SUM
            AggregationType.LATEST -> AggregationQueryType.LATEST
            AggregationType.AVERAGE -> AggregationQueryType.AVERAGE
        }

        // Any other Grouping value is sent as a null grouping type. A newly added constant
        // therefore compiles and is quietly sent as null.
        val groupingType = when (request.groupType) {
            Grouping.HOURLY -> GroupingType.HOURLY
            Grouping.DAILY -> GroupingType.DAILY
            Grouping.MONTHLY -> GroupingType.MONTHLY
            Grouping.QUARTERLY -> GroupingType.QUARTERLY
            else -> null
        }
        return patientMetricsService.getMetricAggregations(
                request.metricId,
                aggregationQueryType,
                groupingType,
                request.start?.let { dateUtils.parse(it, DateFormatType.YYYYMMDD_HHMMSS_ZULU) },
                request.end?.let { dateUtils.parse(it, DateFormatType.YYYYMMDD_HHMMSS_ZULU) },
                request.unitIsoCode)
                .map { it.dataPoints.map { it.toAggregate(dateUtils) } }
    }

    /**
     * This grouping type is fully qualified from another package, so it is not the Grouping enum
     * that getAggregations uses.
     */
    override suspend fun getDetailView(
        metricId: String,
        startTime: Date,
        endTime: Date,
        grouping: com.belvevia.sdk.healthmanagement.management.domain.response.Grouping
    ): DetailView {
        // As in getDataPoints, a null from parse throws before the request is made.
        val formattedStartTime = dateUtils.parse(startTime, DateFormatType.YYYYMMDD_HHMMSS_ZULU)!!
        val formattedEndTime = dateUtils.parse(endTime, DateFormatType.YYYYMMDD_HHMMSS_ZULU)!!
        // The grouping is sent as its lowercased `toString()`, e.g. DAILY becomes "daily", using
        // the root locale so the result does not depend on the device's language.
        val formattedGrouping = grouping.toString().lowercase(Locale.ROOT)
        // Any exception from the service call or from toDetailView propagates to the caller
        // unmapped.
        return patientMetricsService.getMetricDetail(metricId, formattedStartTime, formattedEndTime, formattedGrouping)
                .toDetailView(dateUtils)
    }

    override fun getMetrics(): Single<List<PatientMetric>> {
        return patientMetricsService.getMetrics()
                .map { it.patientMetricsModel.map { it.toDomainEntity() } }
    }

    override suspend fun deletePatientMetricDataPoint(
        metricId: String,
        eventId: String,
        origin: String?
    ) {
        // The origin is forwarded even when null. Returning normally means only that the service
        // call did not throw.
        patientMetricsService.deleteDataPoints(DeleteDataPointRequestModel(metricId, eventId, origin))
    }

    override suspend fun getMetricUnitsSections(): List<MetricUnitsSection> {
        return patientMetricsService.getMetricUnits().toMetricUnitsSections()
    }

    /**
     * Builds the request body: null dates stay null, each date becomes a zulu string, and the list
     * order is kept.
     */
    private fun createPatientMetricDataModel(patientMetricDataPoints: List<PatientMetricDataPoint>): PatientMetricDataPointsModel {
        val dataPointsModel = patientMetricDataPoints.map {

            // The safe call runs parse only when the date is present. A null returned by parse is
            // stored as null as well.
            val dateCreated = it.createdDate?.let { dateUtils.parse(it, DateFormatType.YYYYMMDD_HHMMSS_ZULU) }
            val startTime = it.startTime?.let { dateUtils.parse(it, DateFormatType.YYYYMMDD_HHMMSS_ZULU) }
            val endTime = it.endTime?.let { dateUtils.parse(it, DateFormatType.YYYYMMDD_HHMMSS_ZULU) }

            // Each trigger is reduced to its key; no other trigger field reaches the request.
            val triggers = it.triggers.map { MoodTriggerDataPointModel(it.key) }

            PatientMetricDataPointModel(
                    eventId = it.eventId,
                    metricId = it.metricId,
                    value = it.value,
                    unitIsoCode = it.unitIsoCode,
                    startTimeIso8601DateString = startTime,
                    endTimeIso8601DateString = endTime,
                    createdAtIso8601DateString = dateCreated,
                    triggers = triggers,
                    origin = it.origin,
                    source = it.source,
                    note = it.note
            )
        }
        // An empty input produces a model wrapping an empty list, which addDataPoints still posts.
        return PatientMetricDataPointsModel(dataPointsModel)
    }
}
