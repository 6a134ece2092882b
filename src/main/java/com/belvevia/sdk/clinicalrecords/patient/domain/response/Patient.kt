/*
 * Holds a patient record as an immutable value, created or changed only through a mutable builder.
 * Patient.builder() starts a Builder with every field null, and toBuilder() starts one seeded with
 * each property of an existing Patient. Chained setters then overwrite single fields, and build()
 * returns a new Patient, leaving the source untouched. Every property is nullable and defaults to
 * null, so a value never set looks the same as one cleared by passing null. The builder copies
 * references only, so objects such as lists, dates and cards are shared between the source
 * patient, the builder and each result.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.response

import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.network.SecureUrl
import com.belvevia.sdk.payment.card.domain.response.PaymentCard
import com.belvevia.sdk.payment.promotion.domain.response.Promotion
import java.util.Date

/**
 * Any subset of properties may be absent, so callers must null-check each read. Because the
 * constructor is internal, code outside this module gets a Patient only through builder() or an
 * existing instance's toBuilder(). As a data class, its equals and hashCode cover every
 * constructor property, so two patients that differ only in weight are unequal.
 */
data class Patient internal constructor(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val regionCode: String? = null,
    val languageId: String? = null,
    val language: String? = null,
    val preferredConsumerNetworkId: String? = null,
    val preferredConsumerNetworkUuid: String? = null,
    val phoneNumber: String? = null,
    val countryCode: String? = null,
    val lastUsedAddressId: String? = null,
    val lastUsedPaymentCard: PaymentCard? = null,
    val avatarUrl: SecureUrl? = null,
    val imagePath: String? = null,
    val isUserQueued: Boolean? = null,
    val addressFirstLine: String? = null,
    val birthday: Date? = null,
    val gender: Gender? = null,
    val password: String? = null,
    val paymentPlanTitle: String? = null,
    val promotion: Promotion? = null,
    val healthcareIdentifierAttributes: HealthcareIdentifierAttributes? = null,
    val registrationCodes: List<RegistrationCode>? = null,
    val height: Float? = null,
    val weight: Float? = null,
    val address: Address? = null,
    val isMinor: Boolean? = null,
    val hasValidAddress: Boolean? = null,
    val isMainAccount: Boolean? = null,
    val insuranceCompanyId: String? = null,
    val insuranceMembershipId: String? = null,
    val insuranceMembershipNumber: String? = null,
    val passwordAlreadyCreated: Boolean? = null,
    val familyAccountsUuids: List<FamilyAccountsUuids>? = null,
    val gpDetailsMissing: Boolean? = null
) {

    // Returns a Builder pre-filled from this instance. Changes made through it never alter this
    // Patient, because build() constructs a fresh object, but nested objects are shared rather
    // than cloned.
    fun toBuilder() =
        Builder(this)

    // Works as an accumulator: each setter writes one field and returns the same Builder so calls
    // chain. build() can be called more than once, and each call yields an independent Patient
    // from the current state.
    class Builder internal constructor() {

        // Mirrors the Patient properties one to one. Each starts null, so a Builder from builder()
        // with no setter called produces a Patient whose properties are all null.
        private var id: String? = null
        private var firstName: String? = null
        private var lastName: String? = null
        private var email: String? = null
        private var regionCode: String? = null
        private var languageId: String? = null
        private var language: String? = null
        private var preferredConsumerNetworkId: String? = null
        private var preferredConsumerNetworkUuid: String? = null
        private var phoneNumber: String? = null
        private var countryCode: String? = null
        private var lastUsedAddressId: String? = null
        private var lastUsedPaymentCard: PaymentCard? = null
        private var avatarUrl: SecureUrl? = null
        private var imagePath: String? = null
        private var isUserQueued: Boolean? = null
        private var addressFirstLine: String? = null
        private var birthday: Date? = null
        private var gender: Gender? = null
        private var password: String? = null
        private var paymentPlanTitle: String? = null
        private var promotion: Promotion? = null
        private var healthcareIdentifierAttributes: HealthcareIdentifierAttributes? = null
        private var registrationCodes: List<RegistrationCode>? = null
        private var height: Float? = null
        private var weight: Float? = null
        private var address: Address? = null
        private var isMinor: Boolean? = null
        private var hasValidAddress: Boolean? = null
        private var isMainAccount: Boolean? = null
        private var insuranceCompanyId: String? = null
        private var insuranceMembershipId: String? = null
        private var insuranceMembershipNumber: String? = null
        private var passwordAlreadyCreated: Boolean? = null
        private var familyAccountsUuids: List<FamilyAccountsUuids>? = null
        private var gpDetailsMissing: Boolean? = null

        // Copies each property reference from the given patient. Because only references are
        // copied, mutating the java.util.Date held in birthday after toBuilder() also changes the
        // source patient's birthday. Any property added to Patient must be copied here too, or
        // toBuilder() would reset it to null.
        internal constructor(request: Patient) : this() {
            id = request.id
            firstName = request.firstName
            lastName = request.lastName
            email = request.email
            regionCode = request.regionCode
            languageId = request.languageId
            language = request.language
            preferredConsumerNetworkId = request.preferredConsumerNetworkId
            preferredConsumerNetworkUuid = request.preferredConsumerNetworkUuid
            phoneNumber = request.phoneNumber
            countryCode = request.countryCode
            lastUsedAddressId = request.lastUsedAddressId
            lastUsedPaymentCard = request.lastUsedPaymentCard
            avatarUrl = request.avatarUrl
            imagePath = request.imagePath
            isUserQueued = request.isUserQueued
            addressFirstLine = request.addressFirstLine
            birthday = request.birthday
            gender = request.gender
            password = request.password
            paymentPlanTitle = request.paymentPlanTitle
            promotion = request.promotion
            healthcareIdentifierAttributes = request.healthcareIdentifierAttributes
            registrationCodes = request.registrationCodes
            height = request.height
            weight = request.weight
            address = request.address
            isMinor = request.isMinor
            hasValidAddress = request.hasValidAddress
            isMainAccount = request.isMainAccount
            insuranceCompanyId = request.insuranceCompanyId
            insuranceMembershipId = request.insuranceMembershipId
            insuranceMembershipNumber = request.insuranceMembershipNumber
            passwordAlreadyCreated = request.passwordAlreadyCreated
            familyAccountsUuids = request.familyAccountsUuids
            gpDetailsMissing = request.gpDetailsMissing
        }

        // Each setter stores its argument as given, including null, which clears a value carried
        // over by toBuilder(). apply returns this Builder, so calls chain as in
        // builder().setId(id).setEmail(email).build().
        fun setId(id: String?) = apply { this.id = id }
        fun setFirstName(firstName: String?) = apply { this.firstName = firstName }
        fun setLastName(lastName: String?) = apply { this.lastName = lastName }
        fun setEmail(email: String?) = apply { this.email = email }
        fun setRegionCode(regionCode: String?) = apply { this.regionCode = regionCode }
        fun setLanguageId(languageId: String?) = apply { this.languageId = languageId }
        fun setLanguage(language: String?) = apply { this.language = language }
        fun setPreferredConsumerNetworkId(preferredConsumerNetworkId: String?) =
            apply { this.preferredConsumerNetworkId = preferredConsumerNetworkId }

        fun setPreferredConsumerNetworkUuid(preferredConsumerNetworkUuid: String?) =
            apply { this.preferredConsumerNetworkUuid = preferredConsumerNetworkUuid }

        fun setPhoneNumber(phoneNumber: String?) = apply { this.phoneNumber = phoneNumber }
        fun setCountryCode(countryCode: String?) = apply { this.countryCode = countryCode }
        fun setLastUsedAddressId(lastUsedAddressId: String?) =
            apply { this.lastUsedAddressId = lastUsedAddressId }

        fun setLastUsedPaymentCard(lastUsedPaymentCard: PaymentCard?) =
            apply { this.lastUsedPaymentCard = lastUsedPaymentCard }

        fun setAvatarUrl(avatarUrl: SecureUrl?) = apply { this.avatarUrl = avatarUrl }
        fun setImagePath(imagePath: String?) = apply { this.imagePath = imagePath }
        fun setIsUserQueued(isUserQueued: Boolean?) = apply { this.isUserQueued = isUserQueued }
        // Stores the Date reference as is, so later changes to that Date object show through in
        // any Patient built from it.
        fun setBirthday(birthday: Date?) = apply { this.birthday = birthday }
        fun setGender(gender: Gender?) = apply { this.gender = gender }
        fun setPassword(password: String?) = apply { this.password = password }

        fun setPaymentPlanTitle(paymentPlanTitle: String?) =
            apply { this.paymentPlanTitle = paymentPlanTitle }

        fun setPromotion(promotion: Promotion?) = apply { this.promotion = promotion }

        fun setHealthcareIdentifierAttributes(healthcareIdentifierAttributes: HealthcareIdentifierAttributes?) =
            apply { this.healthcareIdentifierAttributes = healthcareIdentifierAttributes }

        fun setHeight(height: Float?) = apply { this.height = height }
        fun setWeight(weight: Float?) = apply { this.weight = weight }
        fun setAddress(address: Address?) = apply { this.address = address }
        fun setIsMinor(isMinor: Boolean?) = apply { this.isMinor = isMinor }
        fun setHasValidAddress(hasValidAddress: Boolean?) =
            apply { this.hasValidAddress = hasValidAddress }

        fun setIsMainAccount(isMainAccount: Boolean?) =
            apply { this.isMainAccount = isMainAccount }

        fun setInsuranceCompanyId(insuranceCompanyId: String?) =
            apply { this.insuranceCompanyId = insuranceCompanyId }

        fun setInsuranceMembershipId(insuranceMembershipId: String?) =
            apply { this.insuranceMembershipId = insuranceMembershipId }

        fun setInsuranceMembershipNumber(insuranceMembershipNumber: String?) =
            apply {
                this.insuranceMembershipNumber = insuranceMembershipNumber
            }

        fun setPasswordAlreadyCreated(passwordAlreadyCreated: Boolean?) =
            apply { this.passwordAlreadyCreated = passwordAlreadyCreated }

        fun setFamilyAccountsUuids(familyAccountsUuids: List<FamilyAccountsUuids>?) =
            apply { this.familyAccountsUuids = familyAccountsUuids }

        fun setGpDetailsMissing(gpDetailsMissing: Boolean?) =
            apply { this.gpDetailsMissing = gpDetailsMissing }

        // Passes the fields by position, so their order must match the Patient constructor
        // exactly. Many neighbours share the type String? or Boolean?, so swapping a pair such as
        // insuranceMembershipId and insuranceMembershipNumber would still compile but put each
        // value in the other's property. Each call creates a new Patient from the current fields,
        // so one builder can yield variants: set weight, build, set weight again, build again.
        fun build() =
            Patient(
                id,
                firstName,
                lastName,
                email,
                regionCode,
                languageId,
                language,
                preferredConsumerNetworkId,
                preferredConsumerNetworkUuid,
                phoneNumber,
                countryCode,
                lastUsedAddressId,
                lastUsedPaymentCard,
                avatarUrl,
                imagePath,
                isUserQueued,
                addressFirstLine,
                birthday,
                gender,
                password,
                paymentPlanTitle,
                promotion,
                healthcareIdentifierAttributes,
                registrationCodes,
                height,
                weight,
                address,
                isMinor,
                hasValidAddress,
                isMainAccount,
                insuranceCompanyId,
                insuranceMembershipId,
                insuranceMembershipNumber,
                passwordAlreadyCreated,
                familyAccountsUuids,
                gpDetailsMissing
            )
    }

    // builder() is the public entry for creating a Patient from scratch. @JvmStatic lets Java
    // callers write Patient.builder() instead of going through Patient.Companion.
    companion object {
        @JvmStatic
        fun builder() =
            Builder()
    }
}
