/*
 * Collects field validation failures from an NHS registration error body into one
 * CompositeException. The injected parser reads the body, and from each error list in the parsed
 * container at most the first message becomes a typed exception. These are added in a fixed order:
 * date of birth, emergency contact phone, previous address first line, date of arrival, then other
 * errors. addFirstError handles the plain lists, while the emergency contact list chooses between
 * two exception types.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.mapper

import com.belvevia.sdk.clinicalrecords.patient.domain.exception.DateOfBirthIneligibleException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.EmergencyContactPhoneNumberSameAsPersonalPhoneNumberException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidDateOfArrivalException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidEmergencyContactPhoneNumberException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidPreviousAddressFirstLineException
import com.belvevia.sdk.common.error.gateway.network.BabylonApiErrorParser
import com.belvevia.sdk.common.failure.CompositeException
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.nhsgp.onboarding.domain.exception.GenericNhsGpRegistrationException
import okhttp3.ResponseBody
import javax.inject.Inject

internal class RegisterWithNhsErrorResponseMapper @Inject constructor(
    private val babylonApiErrorParser: BabylonApiErrorParser
) : Mapper<Any?, Any?> {

    /**
     * The cast is to a non-null type, so a null body fails here.
     */
    override fun map(from: Any?): Any? = toRegistrationError(from as ResponseBody)

    fun toRegistrationError(from: ResponseBody): CompositeException? {
        val errors = mutableListOf<Throwable>()
        // If the parse result or its container is null, the apply block is skipped and the result
        // is a CompositeException with an empty list. This method therefore never returns null,
        // despite its nullable type.
        babylonApiErrorParser.parseRegisterWithNhsErrorResponse(from)?.registerWithNhsErrorContainerModel?.apply {
            dateOfBirthValidationErrors.addFirstError(errors, ::DateOfBirthIneligibleException)

            emergencyContactPhoneNumberErrors?.let {
                if (it.isNotEmpty()) {
                    // The exception type depends on whether any message equals the constant
                    // exactly, but the exception always carries the first message of the list.
                    if (it.contains(PHONE_NUMBER_SAME_AS_PERSONAL_ERROR_MESSAGE)) {
                        errors.add(EmergencyContactPhoneNumberSameAsPersonalPhoneNumberException(it[0]))
                    } else {
                        errors.add(InvalidEmergencyContactPhoneNumberException(it[0]))
                    }
                }
            }

            previousAddressFirstLineErrors.addFirstError(errors, ::InvalidPreviousAddressFirstLineException)

            dateOfArrivalErrors.addFirstError(errors, ::InvalidDateOfArrivalException)

            otherErrors.addFirstError(errors, ::GenericNhsGpRegistrationException)
        }
        return CompositeException("Invalid field in NHS Registration Form", errors)
    }

    // Only the first message of a non-empty list becomes an error
    private fun List<String>?.addFirstError(errors: MutableList<Throwable>, exceptionCreator: (String) -> Throwable) {
        // The safe call skips a null list, and an empty list adds nothing.
        this?.apply {
            if (isNotEmpty()) {
                errors.add(exceptionCreator(get(0)))
            }
        }
    }

    companion object {
        private const val PHONE_NUMBER_SAME_AS_PERSONAL_ERROR_MESSAGE = "can't be the same as patient's phone number"
    }
}
