/*
 * Turns the error body of a failed clinical-records login into a LogInClinicalRecordsException.
 * map hands the body to toException, which parses it with the injected BabylonApiErrorParser. It
 * then picks a Reason from the first error code and carries the first base error as the message.
 */
package com.belvevia.sdk.clinicalrecords.login.gateway.network.mapper

import com.belvevia.sdk.clinicalrecords.login.domain.exception.LogInClinicalRecordsException
import com.belvevia.sdk.clinicalrecords.login.gateway.network.response.LogInClinicalRecordsErrorResponse
import com.belvevia.sdk.common.error.gateway.network.BabylonApiErrorParser
import com.belvevia.sdk.common.error.gateway.network.model.Errors
import com.belvevia.sdk.core.Mapper

import javax.inject.Inject

import okhttp3.ResponseBody

internal class LogInClinicalRecordsErrorResponseMapper @Inject constructor(
    private val babylonApiErrorParser: BabylonApiErrorParser
) : Mapper<ResponseBody, Throwable> {

    override fun map(from: ResponseBody): Throwable {
        return from.toException()
    }

    private fun ResponseBody.toException(): Throwable {
        // The lambda builds a response with two empty lists. Because the check below needs both
        // lists non-empty, such a response always ends in GENERIC_ERROR.
        val response = babylonApiErrorParser.parseErrorWithResult(
            LogInClinicalRecordsErrorResponse::class.java, this
        ) { _, _ ->
            LogInClinicalRecordsErrorResponse(listOf(), Errors(listOf()))
        }

        return if (response != null &&
            !response.errorCodes.isEmpty() &&
            !response.errors.baseErrors.isEmpty()
        ) {
            // Only index 0 of each list is read, so the first code is paired with the first base
            // error. For example, errorCodes ["last_attempt"] with a first base error "One try
            // left" gives LAST_ATTEMPT carrying "One try left".
            val errorCode = response.errorCodes[0]
            val errorReason = response.errors.baseErrors[0]
            // Codes are matched exactly. Any code other than these three gives GENERIC_ERROR with
            // an empty message, and errorReason is dropped.
            when (errorCode) {
                "locked" -> LogInClinicalRecordsException(
                    LogInClinicalRecordsException.Reason.ACCOUNT_LOCKED,
                    errorReason
                )
                "last_attempt" -> LogInClinicalRecordsException(
                    LogInClinicalRecordsException.Reason.LAST_ATTEMPT,
                    errorReason
                )
                "invalid" -> LogInClinicalRecordsException(
                    LogInClinicalRecordsException.Reason.INVALID_CREDENTIALS,
                    errorReason
                )
                else -> LogInClinicalRecordsException(
                    LogInClinicalRecordsException.Reason.GENERIC_ERROR,
                    ""
                )
            }
        } else {
            // A null parse result, or either list being empty, also gives GENERIC_ERROR with an
            // empty message.
            LogInClinicalRecordsException(
                LogInClinicalRecordsException.Reason.GENERIC_ERROR,
                ""
            )
        }
    }

    companion object
}
