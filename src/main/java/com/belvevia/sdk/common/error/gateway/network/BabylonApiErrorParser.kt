/*
 * Turns an HTTP error body into a typed error model with the converter registered on the injected
 * Retrofit instance. Each endpoint method picks a target class and a fallback, and all of them end
 * in the general parseErrorWithResult. That method converts when a body exists and otherwise calls
 * the fallback with two nulls. When conversion throws an IOException, the fallback receives the
 * body and the exception, so it can log or build a default model. Some fallbacks return null and
 * others an empty model; two lambdas also log a warning first.
 */
package com.belvevia.sdk.common.error.gateway.network

import com.belvevia.sdk.auth.common.gateway.network.model.JwtSessionErrorModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.GpSurgeryPatientErrorModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.SavePatientWithClinicalRecordsErrorModel
import com.belvevia.sdk.common.error.gateway.network.model.ErrorResponse
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.model.RegisterWithNhsErrorModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.model.ValidatePersonalDetailsErrorModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.model.ValidatePostCodeErrorModel
import com.belvevia.sdk.user.consumernetwork.gateway.network.response.AddConsumerNetworkErrorModel
import java.io.IOException
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Parsing follows whatever converter factories this Retrofit instance was built with, so the error
 * JSON format matches the success responses.
 */
class BabylonApiErrorParser @Inject constructor(private val retrofit: Retrofit, private val babyLog: BabyLog) {

    internal fun parseAddConsumerNetworkErrorResponse(
        errorResponseBody: ResponseBody?
    ): AddConsumerNetworkErrorModel? =
        parseErrorWithResult(
            errorBodyClass = AddConsumerNetworkErrorModel::class.java,
            errorResponseBody = errorResponseBody,
            errorResult = { body, e ->
                if (e != null) {
                    // Logs only when conversion threw; a missing body (e is null) returns null
                    // without a warning.
                    babyLog.w(e, "Cannot parse add consumer network API error response body. $body")
                }

                null
            }
        )

    /**
     * The reified T resolves the class at the call site, so callers write parseError<Model>(body);
     * a missing or unreadable body gives null.
     */
    internal inline fun <reified T> parseError(errorResponseBody: ResponseBody?): T? {
        return parseErrorWithResult(
            T::class.java,
            errorResponseBody,
            NullErrorFallback
        )
    }

    internal fun parseErrorResponse(body: ResponseBody?): ErrorResponse? {
        return parseErrorWithResult(ErrorResponse::class.java, body, ErrorResponseFallback)
    }

    /**
     * The lambda is marked noinline because it is passed on as a value to the non-inline overload
     * rather than called here.
     */
    inline fun <reified T> parseErrorWithResult(
        errorResponseBody: ResponseBody?,
        noinline errorResult: (ResponseBody?, IOException?) -> T?
    ): T? {
        return parseErrorWithResult(T::class.java, errorResponseBody, errorResult)
    }

    @Throws(IOException::class)
    internal fun parseJwtSessionErrorResponse(
        body: ResponseBody?
    ): JwtSessionErrorModel? {
        // NullErrorFallback turns both the no-body and the failed-conversion cases into null.
        return parseErrorWithResult(JwtSessionErrorModel::class.java, body, NullErrorFallback)
    }

    internal fun parseRegisterWithNhsErrorResponse(
        body: ResponseBody?
    ): RegisterWithNhsErrorModel? {
        // A missing or unreadable body yields an empty RegisterWithNhsErrorModel instead of null.
        return parseErrorWithResult(RegisterWithNhsErrorModel::class.java, body, RegisterNhsErrorFallback)
    }

    internal fun parseSaveGpSurgeryErrorResponse(body: ResponseBody?): GpSurgeryPatientErrorModel? {
        return parseErrorWithResult(
            errorBodyClass = GpSurgeryPatientErrorModel::class.java,
            errorResponseBody = body,
            errorResult = { _, e ->
                if (e != null) {
                    babyLog.w(e, "Cannot parse Gp Surgery Patient API response error body.")
                }
                GpSurgeryPatientErrorModel()
            }
        )
    }

    internal fun parseSavePatientWithClinicalRecordsErrorResponse(
        body: ResponseBody?
    ): SavePatientWithClinicalRecordsErrorModel? {
        return parseErrorWithResult(
            SavePatientWithClinicalRecordsErrorModel::class.java,
            body,
            PatientRecordsErrorFallback
        )
    }

    internal fun parseValidatePersonalDetailsResponse(
        body: ResponseBody?
    ): ValidatePersonalDetailsErrorModel? {
        // PersonalDetailsNullFallback returns null, so failures behave as in parseError.
        return parseErrorWithResult(
            ValidatePersonalDetailsErrorModel::class.java,
            body,
            PersonalDetailsNullFallback
        )
    }

    internal fun parseValidatePostCodeErrorResponse(
        body: ResponseBody?
    ): ValidatePostCodeErrorModel? {
        // A missing or unreadable body yields an empty ValidatePostCodeErrorModel.
        return parseErrorWithResult(
            errorBodyClass = ValidatePostCodeErrorModel::class.java,
            errorResponseBody = body,
            PostCodeErrorFallback
        )
    }

    // Converts the error body with Retrofit; falls back to errorResult when there is no body or it can't be read.
    fun <T> parseErrorWithResult(
        errorBodyClass: Class<T>,
        errorResponseBody: ResponseBody?,
        errorResult: (ResponseBody?, IOException?) -> T?
    ): T? {
        return if (errorResponseBody != null) {
            // The empty annotation array asks Retrofit for a plain converter for the class; the
            // lookup runs on every call.
            val converter: Converter<ResponseBody, T> = retrofit.responseBodyConverter(
                errorBodyClass,
                arrayOfNulls(0)
            )

            try {
                // Only IOException is caught, so any other exception from the converter reaches
                // the caller.
                converter.convert(errorResponseBody)
            } catch (e: IOException) {
                errorResult(errorResponseBody, e)
            }
        } else {
            // Fallbacks can tell the two cases apart: e is null here, but non-null when conversion
            // failed.
            errorResult(null, null)
        }
    }

    /**
     * Nothing? is a subtype of every nullable type, so this single object fits as a fallback for
     * any T.
     */
    internal object NullErrorFallback : (ResponseBody?, IOException?) -> Nothing? {
        override fun invoke(body: ResponseBody?, e: IOException?): Nothing? {
            return null
        }
    }

    private object RegisterNhsErrorFallback : (ResponseBody?, IOException?) -> RegisterWithNhsErrorModel {
        override fun invoke(body: ResponseBody?, e: IOException?): RegisterWithNhsErrorModel {
            return RegisterWithNhsErrorModel()
        }
    }

    /**
     * parseErrorResponse therefore returns an empty ErrorResponse, not null, on fallback paths.
     */
    private object ErrorResponseFallback : (ResponseBody?, IOException?) -> ErrorResponse {
        override fun invoke(body: ResponseBody?, e: IOException?): ErrorResponse {
            return ErrorResponse()
        }
    }

    private object PatientRecordsErrorFallback :
        (ResponseBody?, IOException?) -> SavePatientWithClinicalRecordsErrorModel {
        override fun invoke(body: ResponseBody?, e: IOException?): SavePatientWithClinicalRecordsErrorModel {
            return SavePatientWithClinicalRecordsErrorModel()
        }
    }

    /**
     * Behaves like NullErrorFallback but stays private to this class.
     */
    private object PersonalDetailsNullFallback : (ResponseBody?, IOException?) -> Nothing? {
        override fun invoke(body: ResponseBody?, e: IOException?): Nothing? {
            return null
        }
    }

    private object PostCodeErrorFallback : (ResponseBody?, IOException?) -> ValidatePostCodeErrorModel {
        override fun invoke(body: ResponseBody?, e: IOException?): ValidatePostCodeErrorModel {
            return ValidatePostCodeErrorModel()
        }
    }
}
