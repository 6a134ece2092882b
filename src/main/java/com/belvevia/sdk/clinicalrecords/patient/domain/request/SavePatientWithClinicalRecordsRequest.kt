/*
 * Holds the data for a request to save a patient: one required id and two dozen optional profile,
 * clinical and token fields. The data class is immutable. Changes go through the nested Builder,
 * which either starts empty via builder() or is pre-filled from an existing request via
 * toBuilder(). Builder setters change private mutable copies of the fields. build() then passes
 * them back into the primary constructor, so a caller can change a few fields and keep the rest
 * unchanged.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.request

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.clinicalrecords.patient.domain.response.GpDetails
import com.belvevia.sdk.clinicalrecords.patient.domain.response.SmokingStatus
import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.core.usecase.UseCaseRequest
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * Only id has no default, so every other field is null unless given. Being a data class, equality,
 * hashCode and copy() cover all 24 constructor properties. The class plugs into the use-case layer
 * through the UseCaseRequest interface.
 */
data class SavePatientWithClinicalRecordsRequest(
    val id: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val regionCode: String? = null,
    val languageId: String? = null,
    val language: String? = null,
    val preferredConsumerNetworkId: String? = null,
    val phoneNumber: String? = null,
    val countryCode: String? = null,
    val lastUsedAddressId: Int? = null,
    val avatarUrl: String? = null,
    val userQueued: Boolean? = null,
    val address: Address? = null,
    val gender: Gender? = null,
    val dateOfBirth: Date? = null,
    val height: Double? = null,
    val weight: Double? = null,
    val medicalHistory: String? = null,
    val smokingStatus: SmokingStatus? = null,
    val gpDetails: GpDetails? = null,
    val rubyAuthToken: String? = null,
    val clinicalAuthToken: String? = null,
    val avatar: String? = null
) : UseCaseRequest {

    /**
     * The returned builder starts with every field of this request. Editing it never changes this
     * instance, because the request's properties are vals. Object fields such as address or
     * dateOfBirth are the same references in both, though, and Date is mutable.
     */
    fun toBuilder(): Builder = Builder(this)

    /**
     * With the no-argument constructor, id starts uninitialised and every other field starts null.
     * So setId must be called before build(), while all other setters are optional.
     */
    class Builder() {

        // Because id is lateinit rather than nullable, reading it in build() before any assignment
        // throws UninitializedPropertyAccessException. A call like builder().setEmail("x").build()
        // fails at that point.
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
        private var dateOfBirth: Date? = null
        private var height: Double? = null
        private var weight: Double? = null
        private var medicalHistory: String? = null
        private var smokingStatus: SmokingStatus? = null
        private var gpDetails: GpDetails? = null
        private var rubyAuthToken: String? = null
        private var clinicalAuthToken: String? = null
        private var avatar: String? = null

        // Pre-fills the builder with every value of an existing request
        constructor(request: SavePatientWithClinicalRecordsRequest) : this() {
            // The secondary constructor delegates to this() first, which runs the property
            // initialisers. The copies below then overwrite those nulls. Assigning id here means a
            // builder from toBuilder() can call build() at once.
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

        // Each setter assigns one field and returns this same builder through apply, so calls
        // chain. The last call for a field wins. Passing null clears a field:
        // toBuilder().setHeight(null).build() gives a request whose height is null and whose other
        // fields are unchanged.
        fun setId(id: String) = apply { this.id = id }
        fun setFirstName(firstName: String?) = apply { this.firstName = firstName }
        fun setLastName(lastName: String?) = apply { this.lastName = lastName }
        fun setEmail(email: String?) = apply { this.email = email }
        fun setRegionCode(regionCode: String?) = apply { this.regionCode = regionCode }
        fun setLanguageId(languageId: String?) = apply { this.languageId = languageId }
        fun setLanguage(language: String?) = apply { this.language = language }
        // This setter only differs from the others in being split over lines; it chains the same
        // way.
        fun setPreferredConsumerNetworkId(preferredConsumerNetworkId: String?) = apply {
            this.preferredConsumerNetworkId = preferredConsumerNetworkId
        }

        fun setPhoneNumber(phoneNumber: String?) = apply { this.phoneNumber = phoneNumber }
        fun setCountryCode(countryCode: String?) = apply { this.countryCode = countryCode }
        fun setLastUsedAddressId(lastUsedAddressId: Int?) = apply { this.lastUsedAddressId = lastUsedAddressId }
        fun setAvatarUrl(avatarUrl: String?) = apply { this.avatarUrl = avatarUrl }
        fun setUserQueued(userQueued: Boolean?) = apply { this.userQueued = userQueued }
        fun setAddress(address: Address?) = apply { this.address = address }
        fun setGender(gender: Gender?) = apply { this.gender = gender }
        fun setDateOfBirth(dateOfBirth: Date?) = apply { this.dateOfBirth = dateOfBirth }
        fun setHeight(height: Double?) = apply { this.height = height }
        fun setWeight(weight: Double?) = apply { this.weight = weight }
        fun setMedicalHistory(medicalHistory: String?) = apply { this.medicalHistory = medicalHistory }
        fun setSmokingStatus(smokingStatus: SmokingStatus?) = apply { this.smokingStatus = smokingStatus }
        fun setGpDetails(gpDetails: GpDetails?) = apply { this.gpDetails = gpDetails }
        fun setRubyAuthToken(rubyAuthToken: String?) = apply { this.rubyAuthToken = rubyAuthToken }
        fun setClinicalAuthToken(clinicalAuthToken: String?) = apply { this.clinicalAuthToken = clinicalAuthToken }
        fun setAvatar(avatar: String?) = apply { this.avatar = avatar }

        // Arguments are passed by position, so their order must match the primary constructor
        // exactly. Several neighbours share a type, such as firstName/lastName (String?) and
        // height/weight (Double?). Swapping them would still compile and would silently put values
        // in the wrong field.
        fun build(): SavePatientWithClinicalRecordsRequest = SavePatientWithClinicalRecordsRequest(
            id,
            firstName,
            lastName,
            email,
            regionCode,
            languageId,
            language,
            preferredConsumerNetworkId,
            phoneNumber,
            countryCode,
            lastUsedAddressId,
            avatarUrl,
            userQueued,
            address,
            gender,
            dateOfBirth,
            height,
            weight,
            medicalHistory,
            smokingStatus,
            gpDetails,
            rubyAuthToken,
            clinicalAuthToken,
            avatar
        )
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
