/*
 * Holds the patient fields sent through the gateway when saving a patient together with clinical
 * records, plus two auth tokens, and offers a fluent builder for assembling them. Callers either
 * start empty via builder() or seed a Builder from an existing request. They call setters in any
 * order, then call build(), which copies the builder's current values into a new immutable
 * request. Only id must be set before build(); every other field may stay null.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.request

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.clinicalrecords.patient.domain.response.GpDetails
import com.belvevia.sdk.clinicalrecords.patient.domain.response.SmokingStatus
import com.belvevia.sdk.common.address.domain.response.Address

/**
 * Every property except id is nullable, so a request can carry a partial profile; nothing here
 * checks formats such as dateOfBirth or ranges such as height.
 */
data class SavePatientWithClinicalRecordsGatewayRequest(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val regionCode: String?,
    val languageId: String?,
    val language: String?,
    val preferredConsumerNetworkId: String?,
    val phoneNumber: String?,
    val countryCode: String?,
    val lastUsedAddressId: Int?,
    val avatarUrl: String?,
    val userQueued: Boolean?,
    val address: Address?,
    val gender: Gender?,
    val dateOfBirth: String?,
    val height: Double?,
    val weight: Double?,
    val medicalHistory: String?,
    val smokingStatus: SmokingStatus?,
    val gpDetails: GpDetails?,
    val rubyAuthToken: String?,
    val clinicalAuthToken: String?,
    val avatar: String?
) {
    companion object {
        /**
         * Makes builder() callable from Java as a static method on the request class, without
         * going through Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }

    /**
     * Each setter mutates this builder and returns it, so calls chain; one builder may call
     * build() repeatedly, and each result holds the values set at that moment.
     */
    class Builder() {
        /**
         * Left uninitialised until setId or the copying constructor runs; build() reads it and
         * throws UninitializedPropertyAccessException if neither happened, whereas the nullable
         * fields below just default to null.
         */
        private lateinit var id: String
        private var firstName: String? = null
        private var lastName: String? = null
        private var email: String? = null
        private var regionCode: String? = null
        private var languageId: String? = null
        private var language: String? = null
        private var preferredConsumerNetworkId: String? = null
        private var phoneNumber: String? = null
        private var countryCode: String? = null
        private var lastUsedAddressId: Int? = null
        private var avatarUrl: String? = null
        private var userQueued: Boolean? = null
        private var address: Address? = null
        private var gender: Gender? = null
        private var dateOfBirth: String? = null
        private var height: Double? = null
        private var weight: Double? = null
        private var medicalHistory: String? = null
        private var smokingStatus: SmokingStatus? = null
        private var gpDetails: GpDetails? = null
        private var rubyAuthToken: String? = null
        private var clinicalAuthToken: String? = null
        private var avatar: String? = null

        /**
         * Seeds every field from an existing request so that one value can be changed, e.g.
         * Builder(req).setEmail(null).build() gives a request equal to req except that email is
         * null. Object fields such as address and gpDetails are assigned by reference, so both
         * requests share them. A field added to the request must also be copied here, or it is
         * silently dropped.
         */
        constructor(request: SavePatientWithClinicalRecordsGatewayRequest) : this() {
            id = request.id
            firstName = request.firstName
            lastName = request.lastName
            email = request.email
            regionCode = request.regionCode
            languageId = request.languageId
            language = request.language
            preferredConsumerNetworkId = request.preferredConsumerNetworkId
            phoneNumber = request.phoneNumber
            countryCode = request.countryCode
            lastUsedAddressId = request.lastUsedAddressId
            avatarUrl = request.avatarUrl
            userQueued = request.userQueued
            address = request.address
            gender = request.gender
            dateOfBirth = request.dateOfBirth
            height = request.height
            weight = request.weight
            medicalHistory = request.medicalHistory
            smokingStatus = request.smokingStatus
            gpDetails = request.gpDetails
            rubyAuthToken = request.rubyAuthToken
            clinicalAuthToken = request.clinicalAuthToken
            avatar = request.avatar
        }

        /**
         * This is the only setter that takes a non-null value; calling it again overwrites the id.
         */
        fun setId(id: String): Builder = apply { this.id = id }

        /**
         * The nullable setters accept null, which clears a value seeded by the copying
         * constructor.
         */
        fun setFirstName(firstName: String?): Builder = apply { this.firstName = firstName }

        fun setLastName(lastName: String?): Builder = apply { this.lastName = lastName }

        fun setEmail(email: String?): Builder = apply { this.email = email }

        fun setRegionCode(regionCode: String?): Builder = apply { this.regionCode = regionCode }

        fun setLanguageId(languageId: String?): Builder = apply { this.languageId = languageId }

        fun setLanguage(language: String?): Builder = apply { this.language = language }

        fun setPreferredConsumerNetworkId(preferredConsumerNetworkId: String?): Builder =
            apply { this.preferredConsumerNetworkId = preferredConsumerNetworkId }

        fun setPhoneNumber(phoneNumber: String?): Builder = apply { this.phoneNumber = phoneNumber }

        fun setCountryCode(countryCode: String?): Builder = apply { this.countryCode = countryCode }

        fun setLastUsedAddressId(lastUsedAddressId: Int?): Builder =
            apply { this.lastUsedAddressId = lastUsedAddressId }

        fun setAvatarUrl(avatarUrl: String?): Builder = apply { this.avatarUrl = avatarUrl }

        fun setUserQueued(userQueued: Boolean?): Builder = apply { this.userQueued = userQueued }

        fun setAddress(address: Address?): Builder = apply { this.address = address }

        fun setGender(gender: Gender?): Builder = apply { this.gender = gender }

        fun setDateOfBirth(dateOfBirth: String?): Builder = apply { this.dateOfBirth = dateOfBirth }

        /**
         * Height and weight are stored as given, with no unit conversion or bounds check.
         */
        fun setHeight(height: Double?): Builder = apply { this.height = height }

        fun setWeight(weight: Double?): Builder = apply { this.weight = weight }

        fun setMedicalHistory(medicalHistory: String?): Builder =
            apply { this.medicalHistory = medicalHistory }

        fun setSmokingStatus(smokingStatus: SmokingStatus?): Builder =
            apply { this.smokingStatus = smokingStatus }

        fun setGpDetails(gpDetails: GpDetails?): Builder = apply { this.gpDetails = gpDetails }

        fun setRubyAuthToken(rubyAuthToken: String?): Builder =
            apply { this.rubyAuthToken = rubyAuthToken }

        fun setClinicalAuthToken(clinicalAuthToken: String?): Builder =
            apply { this.clinicalAuthToken = clinicalAuthToken }

        /**
         * avatar is a separate field from avatarUrl; setting one leaves the other unchanged.
         */
        fun setAvatar(avatar: String?): Builder = apply { this.avatar = avatar }

        /**
         * Arguments are passed by name, so the request's parameter order can change without
         * breaking this call; each new field, however, needs a matching setter, a line in the
         * copying constructor and an argument here.
         */
        fun build(): SavePatientWithClinicalRecordsGatewayRequest =
            SavePatientWithClinicalRecordsGatewayRequest(
                id = id,
                firstName = firstName,
                lastName = lastName,
                email = email,
                regionCode = regionCode,
                languageId = languageId,
                language = language,
                preferredConsumerNetworkId = preferredConsumerNetworkId,
                phoneNumber = phoneNumber,
                countryCode = countryCode,
                lastUsedAddressId = lastUsedAddressId,
                avatarUrl = avatarUrl,
                userQueued = userQueued,
                address = address,
                gender = gender,
                dateOfBirth = dateOfBirth,
                height = height,
                weight = weight,
                medicalHistory = medicalHistory,
                smokingStatus = smokingStatus,
                gpDetails = gpDetails,
                rubyAuthToken = rubyAuthToken,
                clinicalAuthToken = clinicalAuthToken,
                avatar = avatar
            )
    }
}
