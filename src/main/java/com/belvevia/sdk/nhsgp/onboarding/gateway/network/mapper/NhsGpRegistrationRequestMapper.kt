/*
 * Builds the network request body for validating a partial NHS GP registration from its
 * gateway-level request. The generic map entry point casts its input and delegates to toRequest.
 * toRequest copies the patient's fields into a details model, converts gender with the injected
 * gender mapper, and wraps the details in the outer request model.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.mapper

import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.GenderToNetworkMapper
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.request.PatientDetailsValidationRequestModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.request.ValidatePartialNhsGpRegistrationRequestModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.ValidatePartialNhsGpRegistrationGatewayRequest
import javax.inject.Inject

internal class NhsGpRegistrationRequestMapper @Inject constructor(
    private val genderMapper: GenderToNetworkMapper
) : Mapper<Any?, Any?> {

    /**
     * A null input passes the nullable cast and yields null, while an input of any other type
     * fails the cast with ClassCastException.
     */
    override fun map(from: Any?): Any? = toRequest(from as ValidatePartialNhsGpRegistrationGatewayRequest?)

    fun toRequest(
        from: ValidatePartialNhsGpRegistrationGatewayRequest?
    ): ValidatePartialNhsGpRegistrationRequestModel? =
        from?.let {
            // The address first line, the post code and the mapped gender must all be non-null;
            // otherwise the !! assertions throw NullPointerException before any model is built.
            val details = PatientDetailsValidationRequestModel(
                firstName = from.firstName,
                lastName = from.lastName,
                previousNames = from.previousNames,
                addressFirstLine = from.address.firstLine!!,
                phoneCountryCode = from.phoneCountryCode,
                phoneNumber = from.phoneNumber,
                postCode = from.address.postCode!!,
                dateOfBirth = from.dateOfBirth,
                gender = genderMapper.map(from.gender)!!,
                email = from.email
            )

            // This non-local return leaves toRequest from inside the inline let block, so the
            // built model becomes the function's result.
            return ValidatePartialNhsGpRegistrationRequestModel(details)
        }
}
