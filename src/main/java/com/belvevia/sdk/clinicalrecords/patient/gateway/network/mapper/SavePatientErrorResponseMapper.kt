/*
 * Turns a failed save-patient call answered with status 422 into domain exceptions. The error body
 * is parsed into a SavePatientErrorModel. Phone, country code, email and date of birth errors are
 * then checked in that order, and each check adds at most one exception to a list wrapped in a
 * CompositeException. Any other throwable, or a 422 whose body parses to null, is returned
 * unchanged.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper

import com.belvevia.sdk.auth.register.domain.exception.EmailAlreadyExistsException
import com.belvevia.sdk.auth.register.domain.exception.InvalidPhoneNumberException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.AccountHolderMustBeAboveLegalLimitException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.EmailMustBeDifferentFromAccountOwnerException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidDateOfBirthException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidPhoneCountryCodeException
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.SavePatientErrorModel
import com.belvevia.sdk.common.error.gateway.network.BabylonApiErrorParser
import com.belvevia.sdk.common.error.gateway.network.BabylonApiErrorParser.NullErrorFallback
import com.belvevia.sdk.common.failure.CompositeException
import com.belvevia.sdk.core.Mapper
import retrofit2.HttpException
import javax.inject.Inject

internal class SavePatientErrorResponseMapper @Inject constructor(
    babylonApiErrorParser: BabylonApiErrorParser
) : Mapper<Throwable, Throwable> {

    private val errorParser = babylonApiErrorParser

    override fun map(input: Throwable): Throwable {
        return mapSavePatientError(input)
    }

    fun mapSavePatientError(from: Throwable): Throwable {
        // For example, a 500 response or an IOException skips straight to the final return.
        if (from is HttpException && from.code() == HTTP_UNPROCESSABLE_ENTITY) {
            val newErrors = mutableListOf<Throwable>()
            val errorBody = from.response()?.errorBody()
            val savePatientErrorModel = errorParser.parseErrorWithResult(
                SavePatientErrorModel::class.java,
                errorBody,
                NullErrorFallback
            ) ?: return from
            val phoneErrors = savePatientErrorModel.phoneNumberErrors
            val countryCodeErrors = savePatientErrorModel.phoneCountryCode
            val emailErrors = savePatientErrorModel.emailErrors

            // Only the first phone message is kept; country code errors add an exception without
            // any server text.
            phoneErrors?.firstOrNull()?.let { newErrors.add(InvalidPhoneNumberException(it)) }
            countryCodeErrors?.firstOrNull()?.let { newErrors.add(InvalidPhoneCountryCodeException()) }
            // Email messages are matched by substring, so one list can raise both email
            // exceptions, and a message matching neither adds nothing.
            emailErrors?.firstOrNull { it.contains(EMAIL_ALREADY_EXISTS_ERROR_CODE) }?.let { newErrors.add(EmailAlreadyExistsException()) }
            emailErrors?.firstOrNull { it.contains(EMAIL_MUST_BE_DIFFERENT_ERROR_CODE) }
                ?.let { newErrors.add(EmailMustBeDifferentFromAccountOwnerException()) }
            // An age-limit message in baseErrors wins and becomes the exception text. Otherwise
            // the first date of birth message is used, so ["is invalid"] with no matching base
            // error gives InvalidDateOfBirthException("is invalid").
            savePatientErrorModel.dateOfBirthErrors?.takeUnless { it.isEmpty() }?.let {
                val newError = savePatientErrorModel.baseErrors?.firstOrNull {
                    it.isNotEmpty() && it.contains(AGE_LIMIT_ERROR_CODE)
                }?.let { AccountHolderMustBeAboveLegalLimitException(it) } ?: InvalidDateOfBirthException(it[0])

                newErrors.add(newError)
            }
            // Returned even when no check matched, in which case the list is empty.
            return CompositeException("Error saving Patient", newErrors)
        }
        return from
    }

    companion object {
        private const val HTTP_UNPROCESSABLE_ENTITY = 422
        private const val EMAIL_ALREADY_EXISTS_ERROR_CODE = "has already been taken"
        private const val EMAIL_MUST_BE_DIFFERENT_ERROR_CODE =
            "must be different to the account owner for non-minor family members"
        private const val AGE_LIMIT_ERROR_CODE = "or older to have your own account."
    }
}
