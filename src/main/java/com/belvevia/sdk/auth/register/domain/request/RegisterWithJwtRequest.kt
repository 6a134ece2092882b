/*
 * Holds the input for registering with a JWT: a required token, optional profile and phone fields,
 * and a consent flag. The class serves as both Request and UseCaseRequest. Callers build it either
 * through the constructor with named defaults or through the nested Builder. Each Builder setter
 * returns the same builder, and build copies every field into a new instance.
 */
package com.belvevia.sdk.auth.register.domain.request

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest

/**
 * Every field except jwtToken has a default, so Kotlin callers can pass only the token; consent
 * defaults to false rather than null.
 */
data class RegisterWithJwtRequest(
    val jwtToken: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val regionCode: String? = null,
    val gender: Gender? = null,
    val dateOfBirth: Long? = null,
    val phoneNumber: String? = null,
    val phoneCountryCode: String? = null,
    val membershipChangeConfirmationConsent: Boolean = false
) : Request, UseCaseRequest {

    class Builder {
        /**
         * With no default here, build throws UninitializedPropertyAccessException unless
         * setJwtToken ran first.
         */
        private lateinit var jwtToken: String
        private var firstName: String? = null
        private var lastName: String? = null
        private var regionCode: String? = null
        private var gender: Gender? = null
        private var dateOfBirth: Long? = null
        private var phoneNumber: String? = null
        private var phoneCountryCode: String? = null
        private var membershipChangeConfirmationConsent: Boolean = false

        /**
         * The builder keeps its state after building, so a second call returns an equal request
         * unless a setter ran in between.
         */
        fun build() = RegisterWithJwtRequest(
            jwtToken = jwtToken,
            firstName = firstName,
            lastName = lastName,
            regionCode = regionCode,
            gender = gender,
            dateOfBirth = dateOfBirth,
            phoneNumber = phoneNumber,
            phoneCountryCode = phoneCountryCode,
            membershipChangeConfirmationConsent = membershipChangeConfirmationConsent
        )

        fun setDateOfBirth(dateOfBirth: Long?) = apply { this.dateOfBirth = dateOfBirth }

        fun setFirstName(firstName: String?) = apply { this.firstName = firstName }

        fun setGender(gender: Gender?) = apply { this.gender = gender }

        fun setJwtToken(jwtToken: String) = apply { this.jwtToken = jwtToken }

        fun setLastName(lastName: String?) = apply { this.lastName = lastName }

        fun setMembershipChangeConfirmationConsent(membershipChangeConfirmationConsent: Boolean) =
            apply { this.membershipChangeConfirmationConsent = membershipChangeConfirmationConsent }

        fun setPhoneCountryCode(phoneCountryCode: String?) = apply { this.phoneCountryCode = phoneCountryCode }

        fun setPhoneNumber(phoneNumber: String?) = apply { this.phoneNumber = phoneNumber }

        fun setRegionCode(regionCode: String?) = apply { this.regionCode = regionCode }
    }

    companion object {
        /**
         * Lets Java callers write RegisterWithJwtRequest.builder() without going through
         * Companion.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
