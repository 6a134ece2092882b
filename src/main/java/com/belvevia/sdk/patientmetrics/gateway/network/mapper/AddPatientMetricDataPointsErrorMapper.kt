/*
 * Maps add-data-point failures: a 400 HTTP error whose body parses to the name
 * "invalid_client_data" becomes InvalidDataException, and any other throwable is returned
 * unchanged.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.mapper

import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.patientmetrics.domain.exception.InvalidDataException
import retrofit2.HttpException

import javax.inject.Inject
import com.belvevia.sdk.core.network.HttpCodes

class AddPatientMetricDataPointsErrorMapper @Inject constructor(
    private val babylonApiErrorParser: ApiErrorParser
) : Mapper<Throwable, Throwable> {

    override fun map(from: Throwable): Throwable {
        return mapError(from)
    }

    fun mapError(from: Throwable): Throwable {
        // isBadRequest runs first, so the && guarantees that the HttpException cast holds; a
        // missing or unparseable body gives null, which fails the name check and returns from.
        return if (from.isBadRequest() &&
            (from as HttpException).response()?.errorBody()?.let {
                babylonApiErrorParser.parseError(it)
            }?.name == "invalid_client_data"
        ) {
            InvalidDataException
        } else {
            from
        }
    }

    private fun Throwable.isBadRequest() = this is HttpException && this.code() == HttpCodes.BAD_REQUEST

    companion object
}
