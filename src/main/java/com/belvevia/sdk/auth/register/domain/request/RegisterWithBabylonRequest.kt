/*
 * Holds the data for one registration request as an immutable value that callers can only get
 * through a fluent builder, since the constructor is internal. A caller obtains a Builder from
 * builder(), chains setters that each store one field, then calls build(), which hands every
 * stored field to the constructor. Six fields are required and non-null; the other seven default
 * to null.
 */
package com.belvevia.sdk.auth.register.domain.request

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.common.address.domain.response.Address
import java.util.Date

/**
 * The six overridden properties implement CommonBabylonRegistrationRequest; code outside this
 * module can only create instances through Builder.
 */
data class RegisterWithBabylonRequest internal constructor(
    override val firstName: String,
    override val lastName: String,
    override val password: String,
    override val email: String,
    override val regionCode: String,
    override val languageId: String,
    val promoCode: String? = null,
    val dateOfBirth: Date? = null,
    val gender: Gender? = null,
    val address: Address? = null,
    val countryCode: String? = null,
    val phoneNumber: String? = null,
    val acceptedNotices: List<String>? = null
) : CommonBabylonRegistrationRequest {

    @Suppress("TooManyFunctions")
    class Builder {
        /**
         * The six lateinit fields are required: if any of them was never set, reading it in
         * build() throws UninitializedPropertyAccessException.
         */
        private lateinit var firstName: String

        private lateinit var lastName: String

        private lateinit var password: String

        private lateinit var email: String

        /**
         * Optional fields start as null, and passing null to their setter clears an earlier value.
         */
        private var promoCode: String? = null

        private var dateOfBirth: Date? = null

        private var gender: Gender? = null

        private lateinit var regionCode: String

        private var address: Address? = null

        private lateinit var languageId: String

        private var countryCode: String? = null

        private var phoneNumber: String? = null

        private var acceptedNotices: List<String>? = null

        /**
         * apply returns this same Builder so setters can be chained; calling a setter twice keeps
         * only the last value.
         */
        fun setFirstName(firstName: String) = apply {
            this.firstName = firstName
        }

        fun setLastName(lastName: String) = apply {
            this.lastName = lastName
        }

        fun setPassword(password: String) = apply {
            this.password = password
        }

        fun setEmail(email: String) = apply {
            this.email = email
        }

        fun setPromoCode(promoCode: String?) = apply {
            this.promoCode = promoCode
        }

        fun setDateOfBirth(dateOfBirth: Date?) = apply {
            this.dateOfBirth = dateOfBirth
        }

        fun setGender(gender: Gender?) = apply {
            this.gender = gender
        }

        fun setRegionCode(regionCode: String) = apply {
            this.regionCode = regionCode
        }

        fun setAddress(address: Address?) = apply {
            this.address = address
        }

        fun setLanguageId(languageId: String) = apply {
            this.languageId = languageId
        }

        fun setCountryCode(countryCode: String?) = apply {
            this.countryCode = countryCode
        }

        fun setPhoneNumber(phoneNumber: String?) = apply {
            this.phoneNumber = phoneNumber
        }

        fun setAcceptedNotices(acceptedNotices: List<String>?) = apply {
            this.acceptedNotices = acceptedNotices
        }

        /**
         * Arguments are positional, so their order must match the constructor's parameter order.
         * Each call creates a new request from the Builder's current values.
         */
        fun build(): RegisterWithBabylonRequest {
            return RegisterWithBabylonRequest(
                firstName, lastName, password, email, regionCode, languageId, promoCode, dateOfBirth,
                gender, address, countryCode, phoneNumber, acceptedNotices
            )
        }
    }

    companion object {

        /**
         * Lets Java callers write RegisterWithBabylonRequest.builder() instead of going through
         * Companion.
         */
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
