package com.belvevia.sdk.nhsgp.onboarding.domain.request

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.core.usecase.Request

/**
 *
 * Represents partial fields required to register a patient with NHS GP.
 *
 * @param firstName First name.
 * @param lastName Last name.
 * @param previousNames Old names which the patient used to have.
 * @param phoneCountryCode Country code for phone number.
 * @param phoneNumber Phone number.
 * @param address Postal address.
 * @param dateOfBirth Date of birth of the patient.
 * @param gender Gender of the patient.
 */
data class ValidatePartialNhsGpRegistrationRequest(
        val firstName: String,
        val lastName: String,
        val previousNames: String? = null,
        val phoneCountryCode: String,
        val phoneNumber: String,
        val address: Address,
        val dateOfBirth: Long? = null,
        val gender: Gender? = null
) : Request {

    /**
     * Builder for [ValidatePartialNhsGpRegistrationRequest]
     */
    class Builder {
        /**
         * Required fields use lateinit with no default. The setters may be called in any order,
         * and a repeated call overwrites the earlier value.
         */
        private lateinit var firstName: String
        private lateinit var lastName: String
        /**
         * Optional fields start as null, matching the constructor defaults, so leaving them unset
         * is valid.
         */
        private var previousNames: String? = null
        private lateinit var phoneCountryCode: String
        private lateinit var phoneNumber: String
        private lateinit var address: Address
        private var dateOfBirth: Long? = null
        private var gender: Gender? = null

        /**
         * Sets first name
         *
         * @param firstName
         */
        fun setFirstName(firstName: String) = apply { this.firstName = firstName }

        /**
         * Sets last name
         *
         * @param lastName
         */
        fun setLastName(lastName: String) = apply { this.lastName = lastName }

        /**
         * Sets previous names, if any
         *
         * @param previousNames
         */
        fun setPreviousNames(previousNames: String?) = apply { this.previousNames = previousNames }

        /**
         * Sets phone country code
         *
         * @param phoneCountryCode
         */
        fun setPhoneCountryCode(phoneCountryCode: String) = apply { this.phoneCountryCode = phoneCountryCode }

        /**
         * Sets phone number
         *
         * @param phoneNumber
         */
        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }

        /**
         * Sets the postal address
         *
         * @param address
         */
        fun setAddress(address: Address) = apply { this.address = address }

        /**
         * Sets the date of birth
         *
         * @param dateOfBirth
         */
        fun setDateOfBirth(dateOfBirth: Long?) = apply { this.dateOfBirth = dateOfBirth }

        /**
         * Sets the gender
         *
         * @param gender
         */
        fun setGender(gender: Gender?) = apply { this.gender = gender }

        /**
         * Throws UninitializedPropertyAccessException if firstName, lastName, phoneCountryCode,
         * phoneNumber or address was never set. Nullable fields pass through as null. Each call
         * creates a new instance from the current builder state.
         */
        fun build() =
                ValidatePartialNhsGpRegistrationRequest(
                        firstName = firstName,
                        lastName = lastName,
                        previousNames = previousNames,
                        phoneCountryCode = phoneCountryCode,
                        phoneNumber = phoneNumber,
                        address = address,
                        dateOfBirth = dateOfBirth,
                        gender = gender
                )
    }

    companion object {
        /**
         * Lets Java callers write ValidatePartialNhsGpRegistrationRequest.builder() without going
         * through Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
