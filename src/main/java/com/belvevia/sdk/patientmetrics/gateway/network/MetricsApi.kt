/*
 * Declares the Retrofit endpoints for metric definitions, data points, aggregations, device
 * registrations, unit sections and detail views, each mapped to a model in the model package.
 * Every method sends the same two static headers, so a change to service routing or authorization
 * scope must be repeated on each one. Some calls return RxJava Single or Completable and do
 * nothing until subscribed. The rest are suspend functions called from coroutines.
 */
package com.belvevia.sdk.patientmetrics.gateway.network

import com.belvevia.sdk.patientmetrics.gateway.network.request.AggregationQueryType
import com.belvevia.sdk.patientmetrics.gateway.network.request.DeleteDataPointRequestModel
import com.belvevia.sdk.patientmetrics.gateway.network.request.GroupingType
import com.belvevia.sdk.patientmetrics.gateway.network.model.DetailViewModel
import com.belvevia.sdk.patientmetrics.gateway.network.model.MetricUnitsSectionsModel
import com.belvevia.sdk.patientmetrics.gateway.network.model.PatientMetricDataPointAggregatesModel
import com.belvevia.sdk.patientmetrics.gateway.network.model.PatientMetricDataPointsModel
import com.belvevia.sdk.patientmetrics.gateway.network.model.PatientMetricModel
import com.belvevia.sdk.patientmetrics.gateway.network.model.PatientMetricsModel
import com.belvevia.sdk.patientmetrics.gateway.network.model.ValidicRegistrationsModel

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface MetricsApi {
    @Headers("Service: AI", "Authorization-Scope: basic")
    @POST("patient-metrics/v1/metrics/data")
    fun postDataPoints(@Body metrics: PatientMetricDataPointsModel): Completable

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so callers may omit
     * the group type, start, end or unit filters.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("patient-metrics/v1/metrics/{metric_id}/aggregations")
    fun getMetricAggregations(
        @Path("metric_id") metricId: String,
        @Query("aggregation_type") aggregation: AggregationQueryType,
        @Query("group_type") groupType: GroupingType?,
        @Query("start") startIso8601Date: String?,
        @Query("end") endIso8601Date: String?,
        @Query("unit") unit: String?
    ): Single<PatientMetricDataPointAggregatesModel>

    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("patient-metrics/v1/metrics/{metric_id}")
    fun getMetric(@Path("metric_id") metricId: String): Single<PatientMetricModel>

    /**
     * The range start is sent as end_time_min and the range end as end_time_max, and both bounds
     * are required here.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("patient-metrics/v1/metrics/{metric_id}/data")
    fun getMetricData(
        @Path("metric_id") metricId: String,
        @Query("end_time_min") startTimeIsoDate: String,
        @Query("end_time_max") endTimeIsoDate: String
    ): Single<PatientMetricDataPointsModel>

    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("patient-metrics/v1/metrics")
    fun getMetrics(): Single<PatientMetricsModel>

    /**
     * Deletion is a POST of the request model to a delete path rather than an HTTP DELETE. Having
     * no return value, the call only completes or throws.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @POST("patient-metrics/v1/metrics/data/delete")
    suspend fun deleteDataPoints(@Body delete: DeleteDataPointRequestModel)

    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("pm-collector-validic/v2/registration")
    fun getValidicRegistrations(): Single<ValidicRegistrationsModel>

    /**
     * Unlike getMetricAggregations, the group type here is a plain String, placed in the query
     * exactly as the caller passes it.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("cm-bff/v1/{metric_id}/detail_view")
    suspend fun getMetricDetail(
        @Path("metric_id") metricId: String,
        @Query("end_time_min") startTimeIsoDate: String,
        @Query("end_time_max") endTimeIsoDate: String,
        @Query("group_type") groupType: String
    ): DetailViewModel

    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("cm-bff/v1/metric_units")
    suspend fun getMetricUnits(): MetricUnitsSectionsModel
}
