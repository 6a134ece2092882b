/*
 * Turns a failed partner login HTTP response into a single domain exception. The error body is
 * parsed into LoginAsPartnerError through the injected parser. The result is then checked against
 * known error codes first, then phone field errors, then name field errors, and last the HTTP
 * status code. The first match wins, so reordering the branches changes which exception callers
 * see when one body carries several problems.
 */
package com.belvevia.sdk.auth.login.partner.gateway.network.mapper

import com.belvevia.sdk.auth.login.domain.exception.InvalidCredentialsException
import com.belvevia.sdk.auth.login.partner.domain.exception.ConsentRequiredException
import com.belvevia.sdk.auth.login.partner.domain.exception.InvitationEmailSkippedException
import com.belvevia.sdk.auth.login.partner.domain.exception.MandatoryFieldsMissingException
import com.belvevia.sdk.auth.login.partner.domain.exception.RegisterProhibitedException
import com.belvevia.sdk.auth.login.partner.domain.exception.RegisteringAsMinorException
import com.belvevia.sdk.auth.login.partner.gateway.network.dto.LoginAsPartnerError
import com.belvevia.sdk.auth.login.partner.gateway.network.dto.LoginAsPartnerResponseModel
import com.belvevia.sdk.auth.register.domain.exception.InvalidPhoneNumberException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidPhoneCountryCodeException
import com.belvevia.sdk.common.error.gateway.network.BabylonApiErrorParser
import com.belvevia.sdk.common.failure.CompositeException
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.network.HttpException

import javax.inject.Inject

import retrofit2.Response
import com.belvevia.sdk.core.network.HttpCodes

internal class LoginAsPartnerErrorResponseMapper @Inject constructor(
    private val errorParser: BabylonApiErrorParser,
    private val log: BabyLog
) : Mapper<Response<LoginAsPartnerResponseModel>, Throwable> {

    /**
     * Only the error body and the status code are read; the success body of the response is not
     * used.
     */
    override fun map(from: Response<LoginAsPartnerResponseModel>): Throwable {
        val responseBody = from.errorBody()
        val error = errorParser.parseErrorWithResult(
            LoginAsPartnerError::class.java,
            responseBody
        ) { _, e ->
            e?.let { log.w(it, "Cannot parse log in as partner API response error body.") }
            // On this path a warning is logged only when an exception is passed in. An error with
            // every field null is returned, which skips every code and field branch and leaves the
            // choice to the status code.
            LoginAsPartnerError()
        }
        // Safe calls cover a null parse result, and a null list acts like an empty one in every
        // check below.
        val errorCodes = error?.errorCodes
        val errors = error?.errors

        // Known API error codes take priority over field validation errors
        return when {
            // Codes are tested in this fixed order, not in list order. For error_codes ["1018",
            // "1014"] the result is RegisteringAsMinorException.
            errorCodes?.contains("1014") == true -> {
                RegisteringAsMinorException()
            }

            errorCodes?.contains("1018") == true -> {
                InvitationEmailSkippedException(errors?.baseErrors?.firstOrNull())
            }

            errorCodes?.contains("1016") == true -> {
                // A missing consumer_networks list becomes an empty list, and a missing first base
                // message is passed as null.
                RegisterProhibitedException(
                    errors?.baseErrors?.firstOrNull(),
                    error?.errorData?.consumerNetworks ?: emptyList()
                )
            }

            errorCodes?.contains("1017") == true -> {
                ConsentRequiredException(
                    errors?.baseErrors?.firstOrNull(),
                    error?.errorData?.consumerNetworks ?: emptyList()
                )
            }

            else -> {
                // Each flag is true when its list is null or empty, so the checks below negate it
                // to act on lists that hold at least one message.
                val hasFirstNameErrors = errors?.firstNameErrors?.isEmpty() ?: true
                val hasLastNameErrors = errors?.lastNameErrors?.isEmpty() ?: true
                val hasPhoneNumberErrors = errors?.phoneNumberErrors?.isEmpty() ?: true
                val hasPhoneCountryCodesErrors = errors?.phoneCountryCodesErrors?.isEmpty() ?: true

                // Phone errors outrank name errors. With phone_number ["x"] and phone_country_code
                // ["y"], both exceptions go into one CompositeException, even if first_name also
                // has messages.
                val exceptions = mutableListOf<Throwable>().apply {
                    if (!hasPhoneNumberErrors) {
                        add(InvalidPhoneNumberException())
                    }
                    if (!hasPhoneCountryCodesErrors) {
                        add(InvalidPhoneCountryCodeException())
                    }
                }

                when {
                    exceptions.isNotEmpty() -> {
                        CompositeException(exceptions)
                    }

                    !hasFirstNameErrors || !hasLastNameErrors -> {
                        MandatoryFieldsMissingException()
                    }

                    // Reached only when no code or field matched. Status 422 and 401 both become
                    // InvalidCredentialsException, and any other status, such as 500, becomes
                    // HttpException(500).
                    from.code() == HttpCodes.UNPROCESSABLE_ENTITY || from.code() == HttpCodes.UNAUTHORIZED -> {
                        InvalidCredentialsException()
                    }

                    else -> {
                        HttpException(from.code())
                    }
                }
            }
        }
    }

    companion object {
    }
}
