/*
 * Turns the raw dashboard HTTP response into a domain result: a success becomes a member plan, a
 * 404 becomes Empty, and any other failure throws.
 */
package com.belvevia.sdk.healthmanagement.dashboard.gateway.network.mapper

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.healthmanagement.dashboard.domain.response.DashboardResponse
import com.belvevia.sdk.healthmanagement.dashboard.gateway.network.model.DashboardResponseModel
import com.belvevia.sdk.healthmanagement.management.domain.response.MemberPlan

import javax.inject.Inject

import retrofit2.Response

@Suppress("MagicNumber")
internal class DashboardMapper @Inject constructor(private val dateUtils: DateUtils) {

    fun mapToDashboardResponse(response: Response<DashboardResponseModel>): DashboardResponse {
        return when (response.isSuccessful) {
            true -> {
                // A successful status with no body is treated as an error, not as Empty.
                val responseBody = response.body() ?: throw Throwable("Dashboard request body was empty")
                // The plan model is converted with the injected date utilities, while the start
                // time passes through unchanged as a string.
                val plan = responseBody.plan.toPlan(dateUtils)
                val startTime = responseBody.startTime
                DashboardResponse.Data(MemberPlan(plan, startTime))
            }

            // A missing dashboard is reported as an empty response rather than an error
            else -> when (response.code()) {
                // For example, a 404 yields Empty, while a 500 throws a Throwable carrying the
                // HTTP status message.
                404 -> DashboardResponse.Empty
                else -> throw Throwable(response.message())
            }
        }
    }
}
