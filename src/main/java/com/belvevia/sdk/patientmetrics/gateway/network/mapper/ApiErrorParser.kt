/*
 * Decodes an HTTP error body into AddPatientMetricDataPointsErrorModel, using whichever response
 * body converter the injected Retrofit instance has registered for that type.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.mapper

import com.belvevia.sdk.patientmetrics.gateway.network.model.AddPatientMetricDataPointsErrorModel

import java.io.IOException

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Retrofit

class ApiErrorParser @Inject constructor(
    private val retrofit: Retrofit
) {

    fun parseError(responseBody: ResponseBody): AddPatientMetricDataPointsErrorModel? {
        val converter = retrofit.responseBodyConverter<AddPatientMetricDataPointsErrorModel>(
            AddPatientMetricDataPointsErrorModel::class.java, arrayOfNulls(0)
        )

        // An IOException while converting gives null, so callers must handle a null result; any
        // other exception propagates.
        return try {
            converter.convert(responseBody)
        } catch (error: IOException) {
            null
        }
    }
}
