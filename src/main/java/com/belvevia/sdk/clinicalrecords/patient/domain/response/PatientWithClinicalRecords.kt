/*
 * Holds a patient's profile, contact details, address, body measurements, clinical details and
 * tokens as one immutable value, and provides a mutable Builder to assemble or change it. A
 * Builder starts empty through builder() or pre-filled from an existing value through toBuilder().
 * Chained setters then collect the fields, and build() passes them into a new instance. Every
 * non-nullable field except isUserQueued is lateinit in the Builder, so it must be set before
 * build(); the nullable fields default to null.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.response

import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.network.SecureUrl
import java.util.Date

/**
 * Being a data class, equals, hashCode, toString and copy cover every constructor parameter listed
 * here, including the token strings and medical history.
 */
data class PatientWithClinicalRecords(
  val id: String,
  val firstName: String,
  val lastName: String,
  val email: String,
  val regionCode: String,
  val languageId: String? = null,
  val language: String? = null,
  val preferredConsumerNetworkId: String,
  val phoneNumber: String? = null,
  val countryCode: String? = null,
  val lastUsedAddressId: String? = null,
  val avatarUrl: SecureUrl? = null,
  val isUserQueued: Boolean,
  val isMinor: Boolean? = null,
  val address: Address,
  val gender: Gender? = null,
  val dateOfBirth: Date? = null,
  val height: Double? = null,
  val weight: Double? = null,
  val medicalHistory: String? = null,
  val smokingStatus: SmokingStatus? = null,
  val gpDetails: GpDetails,
  val rubyAuthToken: String? = null,
  val clinicalAuthToken: String? = null,
  val avatar: String? = null,
  val healthcareIdentifierAttributes: HealthcareIdentifierAttributes? = null
) {

  class Builder() {
    /**
     * Reading an unassigned lateinit property throws UninitializedPropertyAccessException. So
     * build() fails unless id, firstName, lastName, email, regionCode, preferredConsumerNetworkId,
     * address and gpDetails have all been set, either by their setters or by the copying
     * constructor.
     */
    private lateinit var id: String
    private lateinit var firstName: String
    private lateinit var lastName: String
    private lateinit var email: String
    private lateinit var regionCode: String
    private var languageId: String? = null
    private var language: String? = null
    private lateinit var preferredConsumerNetworkId: String
    private var phoneNumber: String? = null
    private var countryCode: String? = null
    private var lastUsedAddressId: String? = null
    private var avatarUrl: SecureUrl? = null
    /**
     * A non-null Boolean cannot be lateinit, so this field defaults to false instead, and build()
     * succeeds even if setUserQueued is never called.
     */
    private var isUserQueued: Boolean = false
    private var isMinor: Boolean? = null
    private lateinit var address: Address
    private var gender: Gender? = null
    private var dateOfBirth: Date? = null
    private var height: Double? = null
    private var weight: Double? = null
    private var medicalHistory: String? = null
    private var smokingStatus: SmokingStatus? = null
    private lateinit var gpDetails: GpDetails
    private var rubyAuthToken: String? = null
    private var clinicalAuthToken: String? = null
    private var avatar: String? = null
    private var healthcareIdentifierAttributes:
        HealthcareIdentifierAttributes? = null

    /**
     * This constructor delegates to this() first, so the field initializers run before every one
     * of the 26 fields is overwritten from the source. Only references are copied, so the source
     * and any built result share the same Address, Date and other objects.
     */
    constructor(
      request: PatientWithClinicalRecords
    ) : this() {
      this.id = request.id
      this.firstName = request.firstName
      this.lastName = request.lastName
      this.email = request.email
      this.regionCode = request.regionCode
      this.languageId = request.languageId
      this.language = request.language
      this.preferredConsumerNetworkId = request.preferredConsumerNetworkId
      this.phoneNumber = request.phoneNumber
      this.countryCode = request.countryCode
      this.lastUsedAddressId = request.lastUsedAddressId
      this.avatarUrl = request.avatarUrl
      this.isUserQueued = request.isUserQueued
      this.isMinor = request.isMinor
      this.address = request.address
      this.gender = request.gender
      this.dateOfBirth = request.dateOfBirth
      this.height = request.height
      this.weight = request.weight
      this.medicalHistory = request.medicalHistory
      this.smokingStatus = request.smokingStatus
      this.gpDetails = request.gpDetails
      this.rubyAuthToken = request.rubyAuthToken
      this.clinicalAuthToken = request.clinicalAuthToken
      this.avatar = request.avatar
      this.healthcareIdentifierAttributes = request.healthcareIdentifierAttributes
    }

    /**
     * Each setter assigns its field inside apply and returns this same Builder, which lets calls
     * chain. Calling a setter twice keeps the last value. The nullable setters accept null, which
     * clears a value that toBuilder copied in.
     */
    fun setId(id: String): Builder = apply { this.id = id }
    fun setFirstName(firstName: String): Builder = apply { this.firstName = firstName }
    fun setLastName(lastName: String): Builder = apply { this.lastName = lastName }
    fun setEmail(email: String): Builder = apply { this.email = email }
    fun setRegionCode(regionCode: String): Builder = apply { this.regionCode = regionCode }
    fun setLanguageId(languageId: String?): Builder = apply { this.languageId = languageId }
    fun setLanguage(language: String?): Builder = apply { this.language = language }
    fun setPreferredConsumerNetworkId(
      preferredConsumerNetworkId: String
    ): Builder = apply { this.preferredConsumerNetworkId = preferredConsumerNetworkId }
    fun setPhoneNumber(phoneNumber: String?): Builder = apply { this.phoneNumber = phoneNumber }
    fun setCountryCode(countryCode: String?): Builder = apply { this.countryCode = countryCode }
    fun setLastUsedAddressId(lastUsedAddressId: String?): Builder =
      apply { this.lastUsedAddressId = lastUsedAddressId }
    fun setAvatarUrl(avatarUrl: SecureUrl?): Builder = apply { this.avatarUrl = avatarUrl }
    fun setUserQueued(isUserQueued: Boolean): Builder = apply { this.isUserQueued = isUserQueued }
    fun setIsMinor(isMinor: Boolean?): Builder = apply { this.isMinor = isMinor }
    fun setAddress(address: Address): Builder = apply { this.address = address }
    fun setGender(gender: Gender?): Builder = apply { this.gender = gender }
    fun setDateOfBirth(dateOfBirth: Date?): Builder = apply { this.dateOfBirth = dateOfBirth }
    fun setHeight(height: Double?): Builder = apply { this.height = height }
    fun setWeight(weight: Double?): Builder = apply { this.weight = weight }
    fun setMedicalHistory(medicalHistory: String?): Builder =
      apply { this.medicalHistory = medicalHistory }
    fun setSmokingStatus(smokingStatus: SmokingStatus?): Builder =
      apply { this.smokingStatus = smokingStatus }
    fun setGpDetails(gpDetails: GpDetails): Builder = apply { this.gpDetails = gpDetails }
    fun setRubyAuthToken(rubyAuthToken: String?): Builder =
      apply { this.rubyAuthToken = rubyAuthToken }
    fun setClinicalAuthToken(
      clinicalAuthToken: String?
    ): Builder = apply { this.clinicalAuthToken = clinicalAuthToken }
    fun setAvatar(avatar: String?): Builder = apply { this.avatar = avatar }

    fun setHealthcareIdentifierAttributes(
      healthcareIdentifierAttributes: HealthcareIdentifierAttributes?
    ): Builder = apply { this.healthcareIdentifierAttributes = healthcareIdentifierAttributes }

    /**
     * Arguments are passed by position in the primary constructor's order, so adding or reordering
     * a property means updating this list to match. Adjacent parameters of the same type, such as
     * languageId and language (both String?), would still compile if swapped, but would silently
     * exchange their values.
     */
    fun build(): PatientWithClinicalRecords = PatientWithClinicalRecords(
        id, firstName, lastName, email, regionCode,
        languageId, language, preferredConsumerNetworkId, phoneNumber,
        countryCode, lastUsedAddressId, avatarUrl, isUserQueued, isMinor,
        address, gender, dateOfBirth, height, weight, medicalHistory, smokingStatus,
        gpDetails, rubyAuthToken, clinicalAuthToken, avatar, healthcareIdentifierAttributes
    )
  }

  /**
   * Edits made through the returned Builder never touch this instance; build() on it yields a new
   * PatientWithClinicalRecords.
   */
  fun toBuilder(): Builder = Builder(this)

  companion object {

    // @JvmStatic lets Java callers write PatientWithClinicalRecords.builder() rather than going
    // through Companion. Each call returns a fresh Builder whose lateinit fields are unset.
    @JvmStatic
    fun builder(): PatientWithClinicalRecords.Builder = Builder()
  }
}
