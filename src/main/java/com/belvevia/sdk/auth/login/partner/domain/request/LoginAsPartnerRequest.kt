/*
 * Immutable request for a partner login, holding a required JWT token, optional profile and phone
 * fields, and a membership change consent flag. Java callers use builder() to get a mutable
 * Builder and chain setters that each return that same builder. They then call build(), which
 * copies the collected fields into a new data class instance.
 */
package com.belvevia.sdk.auth.login.partner.domain.request

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest

data class LoginAsPartnerRequest(
    val jwtToken: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val regionCode: String? = null,
    val gender: Gender? = null,
    val dateOfBirth: Long? = null,
    val phoneNumber: String? = null,
    val phoneCountryCode: String? = null,
    val membershipChangeConfirmationConsent: Boolean
) : Request, UseCaseRequest {

    class Builder {
        private var dateOfBirth: Long? = null
        private var firstName: String? = null
        private var gender: Gender? = null
        /**
         * lateinit has no default, so build() throws UninitializedPropertyAccessException if
         * setJwtToken was never called.
         */
        private lateinit var jwtToken: String
        private var lastName: String? = null
        /**
         * Defaults to false, so a request built without calling the setter records no consent.
         */
        private var membershipChangeConfirmationConsent: Boolean = false
        private var phoneCountryCode: String? = null
        private var phoneNumber: String? = null
        private var regionCode: String? = null

        /**
         * The arguments are positional and must follow the constructor's parameter order. Swapping
         * two String? values, such as the phone number and country code, would still compile.
         */
        fun build(): LoginAsPartnerRequest =
            LoginAsPartnerRequest(jwtToken, firstName, lastName, regionCode, gender, dateOfBirth, phoneNumber,
                phoneCountryCode, membershipChangeConfirmationConsent)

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
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
