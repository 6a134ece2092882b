/*
 * Holds the caller's registration input before it is mapped, along with a builder that sets fields
 * one at a time. Each setter returns the same builder through apply so calls can chain, and build
 * copies the current values into a new request. setJwtToken must run before build, because the
 * token is a lateinit property. Every other field can keep its default.
 */
package com.belvevia.sdk.auth.register.gateway.request

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender

import kotlin.jvm.JvmStatic

internal data class RegisterWithJwtGatewayRequest(
    val jwtToken: String,
    val firstName: String?,
    val lastName: String?,
    val regionCode: String?,
    val gender: Gender?,
    val dateOfBirth: Long?,
    val phoneNumber: String?,
    val phoneCountryCode: String?,
    val membershipChangeConfirmationConsent: Boolean
) {

    /**
     * The constructor is internal, so code outside the module gets a builder through builder().
     */
    internal class Builder internal constructor() {

        /**
         * If build runs before this is set, it throws UninitializedPropertyAccessException.
         */
        private lateinit var jwtToken: String
        /**
         * Consent is false unless it is set explicitly.
         */
        private var membershipChangeConfirmationConsent = false
        private var firstName: String? = null
        private var lastName: String? = null
        private var regionCode: String? = null
        private var gender: Gender? = null
        /**
         * Epoch milliseconds, as the mapper passes it to Date(Long).
         */
        private var dateOfBirth: Long? = null
        private var phoneNumber: String? = null
        private var phoneCountryCode: String? = null

        fun setJwtToken(jwtToken: String) = apply { this.jwtToken = jwtToken }
        fun setMembershipChangeConfirmationConsent(membershipChangeConfirmationConsent: Boolean) =
            apply { this.membershipChangeConfirmationConsent = membershipChangeConfirmationConsent }

        fun setFirstName(firstName: String?) = apply { this.firstName = firstName }
        fun setLastName(lastName: String?) = apply { this.lastName = lastName }
        fun setRegionCode(regionCode: String?) = apply { this.regionCode = regionCode }
        fun setGender(gender: Gender?) = apply { this.gender = gender }
        fun setDateOfBirth(dateOfBirth: Long?) = apply { this.dateOfBirth = dateOfBirth }
        fun setPhoneNumber(phoneNumber: String?) = apply { this.phoneNumber = phoneNumber }
        fun setPhoneCountryCode(phoneCountryCode: String?) =
            apply { this.phoneCountryCode = phoneCountryCode }

        /**
         * Can be called more than once. Each call returns a new request holding the values set so
         * far.
         */
        fun build(): RegisterWithJwtGatewayRequest =
            RegisterWithJwtGatewayRequest(
                jwtToken,
                firstName,
                lastName,
                regionCode,
                gender,
                dateOfBirth,
                phoneNumber,
                phoneCountryCode,
                membershipChangeConfirmationConsent
            )
    }

    /**
     * JvmStatic lets Java call RegisterWithJwtGatewayRequest.builder() without going through
     * Companion.
     */
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
