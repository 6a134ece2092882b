/*
 * Carries the inputs for a partner login call: a required token, optional profile fields and a
 * required consent flag. A request is made either directly with the primary constructor or through
 * the Builder returned by builder(). Each Builder setter stores one value and returns the same
 * Builder, so calls can be chained. build() then copies every stored value into a new request, so
 * the token and the consent flag must both be set before it is called.
 */
package com.belvevia.sdk.auth.login.partner.gateway.request

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender

data class LoginAsPartnerGatewayRequest(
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
    companion object {

        @JvmStatic
        fun builder() = Builder()
    }

    class Builder {

        /**
         * Reading this before setJwtToken has been called makes build() throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var jwtToken: String
        private var firstName: String? = null
        private var lastName: String? = null
        private var regionCode: String? = null
        private var gender: Gender? = null
        private var dateOfBirth: Long? = null
        private var phoneNumber: String? = null
        private var phoneCountryCode: String? = null
        /**
         * Nullable here although the request field is not; build() asserts it with !!, so skipping
         * setMembershipChangeConfirmationConsent makes build() throw NullPointerException.
         */
        private var membershipChangeConfirmationConsent: Boolean? = null

        fun setJwtToken(jwtToken: String) = apply { this.jwtToken = jwtToken }

        fun setFirstName(firstName: String?) = apply { this.firstName = firstName }

        fun setLastName(lastName: String?) = apply { this.lastName = lastName }

        fun setRegionCode(regionCode: String?) = apply { this.regionCode = regionCode }

        fun setGender(gender: Gender?) = apply { this.gender = gender }

        fun setDateOfBirth(dateOfBirth: Long?) = apply { this.dateOfBirth = dateOfBirth }

        fun setPhoneNumber(phoneNumber: String?) = apply { this.phoneNumber = phoneNumber }

        fun setPhoneCountryCode(phoneCountryCode: String?) = apply { this.phoneCountryCode = phoneCountryCode }

        fun setMembershipChangeConfirmationConsent(membershipChangeConfirmationConsent: Boolean) = apply {
            this.membershipChangeConfirmationConsent = membershipChangeConfirmationConsent
        }

        fun build() = LoginAsPartnerGatewayRequest(
            jwtToken = jwtToken,
            firstName = firstName,
            lastName = lastName,
            regionCode = regionCode,
            gender = gender,
            dateOfBirth = dateOfBirth,
            phoneNumber = phoneNumber,
            phoneCountryCode = phoneCountryCode,
            membershipChangeConfirmationConsent = membershipChangeConfirmationConsent!!
        )
    }
}
