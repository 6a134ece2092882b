package com.belvevia.sdk.clinicalrecords.patient.domain.response

import com.belvevia.sdk.common.address.domain.response.Address
import java.util.Date

data class PatientRegistration(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val regionCode: String,
    val languageId: String,
    val privateIdentifier: String? = null,
    val promoCode: String? = null,
    val birthday: Date? = null,
    val gender: Gender? = null,
    val address: Address? = null,
    val countryCode: String? = null,
    val phoneNumber: String? = null,
    val listAcceptedNotices: List<String>? = null
) {

    /**
     * Returns a builder prefilled with this instance's values. Changing the builder leaves this
     * immutable instance unchanged, apart from the shared Date and list.
     */
    fun toBuilder(): Builder = Builder(this)

    class Builder {
        // The six required fields are lateinit with no default. Calling build() before each of
        // their setters has run throws UninitializedPropertyAccessException, so a registration can
        // never be built with a missing name, email, password, region or language.
        private lateinit var firstName: String
        private lateinit var lastName: String
        private lateinit var email: String
        private lateinit var password: String
        private lateinit var regionCode: String
        private lateinit var languageId: String
        // Optional fields start as null, which matches the constructor defaults. Their setters
        // also accept null, so a value copied in from an existing registration can be cleared
        // again.
        private var privateIdentifier: String? = null
        private var promoCode: String? = null
        private var birthday: Date? = null
        private var gender: Gender? = null
        private var address: Address? = null
        private var countryCode: String? = null
        private var phoneNumber: String? = null
        private var listAcceptedNotices: List<String>? = null

        // Copies every field from an existing registration, so a builder made this way can build
        // at once without further setters. The birthday Date and the notices list are assigned by
        // reference, so both objects share those instances.
        constructor(request: PatientRegistration) {
            firstName = request.firstName
            lastName = request.lastName
            email = request.email
            password = request.password
            regionCode = request.regionCode
            languageId = request.languageId
            privateIdentifier = request.privateIdentifier
            promoCode = request.promoCode
            birthday = request.birthday
            gender = request.gender
            address = request.address
            countryCode = request.countryCode
            phoneNumber = request.phoneNumber
            listAcceptedNotices = request.listAcceptedNotices
        }

        // An empty builder needs all six required setters called before build().
        constructor()

        /**
         * Set the [address] of the patient
         */
        fun setAddress(address: Address?): Builder = apply {
            this.address = address
        }

        /**
         * Set the [birthday] of the patient
         */
        fun setBirthday(birthday: Date?): Builder = apply {
            this.birthday = birthday
        }

        /**
         * Set the [countryCode] of the user.
         */
        fun setCountryCode(countryCode: String?): Builder = apply {
            this.countryCode = countryCode
        }

        /**
         * Set the [email] address to be used for the registration.
         */
        fun setEmail(email: String): Builder = apply {
            this.email = email
        }

        /**
         * Set the [firstName] of the user to be used for the registration
         */
        fun setFirstName(firstName: String): Builder = apply {
            this.firstName = firstName
        }

        /**
         * Set the [gender] of the patient
         */
        fun setGender(gender: Gender?): Builder = apply {
            this.gender = gender
        }

        /**
         * Set the [languageId] to be used for the registration.
         */
        fun setLanguageId(languageId: String): Builder = apply {
            this.languageId = languageId
        }

        /**
         * Set the [lastName] of the user to be used for the registration
         */
        fun setLastName(lastName: String): Builder = apply {
            this.lastName = lastName
        }

        /**
         * Set the list of [listAcceptedNotices] ids that user has agreed to
         */
        fun setListAcceptedNotices(listAcceptedNotices: List<String>?): Builder = apply {
            this.listAcceptedNotices = listAcceptedNotices
        }

        /**
         * Set the [password] to be used for the registration.
         */
        fun setPassword(password: String): Builder = apply {
            this.password = password
        }

        /**
         * Set the [phoneNumber] of the patient.
         */
        fun setPhoneNumber(phoneNumber: String?): Builder = apply {
            this.phoneNumber = phoneNumber
        }

        /**
         * Set the optional [privateIdentifier] of the patient
         */
        fun setPrivateIdentifier(privateIdentifier: String?): Builder = apply {
            this.privateIdentifier = privateIdentifier
        }

        /**
         * Set the [promoCode] to be used for the registration
         */
        fun setPromoCode(promoCode: String?): Builder = apply {
            this.promoCode = promoCode
        }

        /**
         * Set the [regionCode] to be used for the registration
         */
        fun setRegionCode(regionCode: String): Builder = apply {
            this.regionCode = regionCode
        }

        /**
         * Build the [PatientRegistration] with passed parameters.
         */
        fun build(): PatientRegistration {
            // Reads the lateinit fields here, so this is the point where a missing required setter
            // fails.
            return PatientRegistration(
                firstName = firstName,
                lastName = lastName,
                email = email,
                password = password,
                regionCode = regionCode,
                languageId = languageId,
                privateIdentifier = privateIdentifier,
                promoCode = promoCode,
                birthday = birthday,
                gender = gender,
                address = address,
                countryCode = countryCode,
                phoneNumber = phoneNumber,
                listAcceptedNotices = listAcceptedNotices
            )
        }
    }

    companion object {
        /**
         * Lets Java callers write PatientRegistration.builder() rather than going through
         * Companion.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
