/*
 * Reads the error body of the save-patient-with-clinical-records call and collects domain
 * exceptions for the rejected fields into a CompositeException. The parser turns the body into a
 * SavePatientWithClinicalRecordsErrorModel. Each field list is then checked in turn, and most
 * checks take only the first message. Both paths return a composite, never null, so callers always
 * receive a value even when its list is empty.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper

import com.belvevia.sdk.auth.register.domain.exception.EmailAlreadyExistsException
import com.belvevia.sdk.auth.register.domain.exception.InvalidPhoneNumberException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.AccountHolderMustBeAboveLegalLimitException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidDateOfBirthException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidHeightException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidPhoneCountryCodeException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidWeightException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.PreferredConsumerNetworkNotSpecifiedException
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.SavePatientWithClinicalRecordsErrorModel
import com.belvevia.sdk.common.address.domain.exception.InvalidPostcodeException
import com.belvevia.sdk.common.error.gateway.network.BabylonApiErrorParser
import com.belvevia.sdk.common.failure.CompositeException
import com.belvevia.sdk.core.Mapper
import okhttp3.ResponseBody
import javax.inject.Inject

internal class SavePatientWithClinicalRecordsErrorResponseMapper @Inject constructor(
        babylonApiErrorParser: BabylonApiErrorParser
) : Mapper<ResponseBody, CompositeException?> {

    private val errorParser = babylonApiErrorParser

    override fun map(input: ResponseBody): CompositeException? {
        return mapClinicalRecordsError(input)
    }

    fun mapClinicalRecordsError(from: ResponseBody): CompositeException? {
        val newErrors = mutableListOf<Throwable>()

        // If parsing yields null, the result is an empty composite carrying the
        // SAVE_PATIENT_WITH_CLINICAL_RECORDS message rather than the one used at the end, so the
        // two cases differ by message.
        val errorResponse: SavePatientWithClinicalRecordsErrorModel = errorParser.parseSavePatientWithClinicalRecordsErrorResponse(from)
                ?: return CompositeException(SAVE_PATIENT_WITH_CLINICAL_RECORDS_ERROR_MESSAGE, newErrors)

        val phoneErrors = errorResponse.phoneNumberErrors
        val postCodeErrors = errorResponse.postCodeErrors
        val weightErrors = errorResponse.weightErrors
        val heightErrors = errorResponse.heightErrors
        val dateOfBirthErrors = errorResponse.dateOfBirthErrors
        val emailErrors = errorResponse.emailErrors
        val phoneCountryCodeErrors = errorResponse.phoneCountryCodeErrors
        val errorCodes = errorResponse.errorCodes

        // For phone, postcode, weight and height, the first server message becomes the exception
        // text; for example, weightErrors ["too high", "bad"] gives InvalidWeightException("too
        // high").
        if(!phoneErrors.isNullOrEmpty()) newErrors.add(InvalidPhoneNumberException(phoneErrors[0]))
        if(!postCodeErrors.isNullOrEmpty()) newErrors.add(InvalidPostcodeException(postCodeErrors[0]))
        if(!weightErrors.isNullOrEmpty()) newErrors.add(InvalidWeightException(weightErrors[0]))
        if(!heightErrors.isNullOrEmpty()) newErrors.add(InvalidHeightException(heightErrors[0]))
        // Every base error containing the age-limit text adds its own exception, so two matching
        // messages give two exceptions. The InvalidDateOfBirthException without text is added only
        // when none of them matched.
        if(!dateOfBirthErrors.isNullOrEmpty()) {
            var transformedDateError = false
            errorResponse.baseErrors?.forEach {error ->
                if (error.isNotEmpty() && error.contains(AGE_LIMIT_ERROR_CODE)) {
                    newErrors.add(AccountHolderMustBeAboveLegalLimitException(error))
                    transformedDateError = true
                }
            }
            if (!transformedDateError) newErrors.add(InvalidDateOfBirthException())
        }
        // Any email error maps to EmailAlreadyExistsException, whatever its text says.
        if(!emailErrors.isNullOrEmpty()) newErrors.add(EmailAlreadyExistsException())
        if(!phoneCountryCodeErrors.isNullOrEmpty()) newErrors.add(InvalidPhoneCountryCodeException())
        // Code "1201" alone is not enough: errorData must also hold at least one entry, and the !!
        // below then requires the first entry's newPreferredConsumerNetworkId to be non-null.
        if(errorCodes != null && errorCodes.contains(MEMBER_CHANGE_NETWORK_REQUIRED)
                && !errorResponse.errorData.isNullOrEmpty()) {
            newErrors.add(PreferredConsumerNetworkNotSpecifiedException(errorResponse.errorData[0].newPreferredConsumerNetworkId!!))
        }
        return CompositeException(PATIENT_WITH_CLINICAL_RECORDS_ERROR_MESSAGE, newErrors)
    }

    companion object {
        private const val SAVE_PATIENT_WITH_CLINICAL_RECORDS_ERROR_MESSAGE =
                "Invalid field in SavePatientWithClinicalRecords Form"
        private const val PATIENT_WITH_CLINICAL_RECORDS_ERROR_MESSAGE =
                "Invalid field in PatientWithClinicalRecords form"
        private const val AGE_LIMIT_ERROR_CODE = "or older to have your own account."
        // Error code returned when the member has to pick a new preferred consumer network
        private const val MEMBER_CHANGE_NETWORK_REQUIRED = "1201"
    }
}
