/*
 * Holds the data for registering a patient with an NHS GP as an immutable request, and gives
 * callers a builder to assemble it one field at a time. The builder keeps its own mutable copy of
 * every field. Each setter stores one value and returns the same builder, so calls can be chained,
 * and build copies all fields into a new request. Required fields are declared lateinit in the
 * builder, so they must each be set before build is called; optional fields start as null and
 * three flags start with fixed defaults.
 */
package com.belvevia.sdk.nhsgp.onboarding.domain.request

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.core.usecase.Request

/**
 * A data class, so equals, hashCode, toString and copy are generated from all 26 constructor
 * properties. The Boolean flags have no defaults here, so direct construction must pass every
 * flag, whereas the builder supplies defaults for them. The Long dates are kept exactly as given;
 * nothing here checks their range or their order against each other.
 */
data class RegisterWithNhsGpRequest(
    val firstName: String,
    val lastName: String,
    val previousNames: String? = null,
    val phoneCountryCode: String,
    val phoneNumber: String,
    val address: Address,
    val dateOfBirth: Long? = null,
    val townOfBirth: String,
    val countryOfBirthIsoCode: String,
    val countryOfResidenceIsoCode: String,
    val isNewToNhs: Boolean,
    val isPreviouslyRegisteredWithGp: Boolean,
    val isReturningFromUkArmedForces: Boolean,
    val ukArrivalDate: Long? = null,
    val emergencyContactFirstName: String? = null,
    val emergencyContactLastName: String? = null,
    val emergencyContactPhoneCountryCode: String? = null,
    val emergencyContactPhoneNumber: String? = null,
    val previousNhsPracticeName: String? = null,
    val armedForcesEnlistingDate: Long? = null,
    val isHavingADisability: Boolean,
    val disability: String? = null,
    val gender: Gender,
    val previousAddress: Address? = null,
    val cityName: String,
    val cityId: String
) : Request {

    companion object {
        /**
         * Lets Java code call RegisterWithNhsGpRequest.builder() without going through Companion.
         * Each call returns a fresh Builder, so separate callers never share state.
         */
        @JvmStatic
        fun builder() = Builder()
    }

    /**
     * Silences the static-analysis limit on method count, which one setter per field is bound to
     * exceed.
     */
    @Suppress("TooManyFunctions")
    class Builder {
        /**
         * A lateinit property throws UninitializedPropertyAccessException if it is read before
         * assignment, and build reads it. A request built without setFirstName therefore fails
         * with that exception instead of holding a blank name. The contents are never checked, so
         * an empty string passes.
         */
        private lateinit var firstName: String
        private lateinit var lastName: String
        /**
         * Optional fields start as null, and passing null to their setter clears an earlier value.
         */
        private var previousNames: String? = null
        private lateinit var phoneCountryCode: String
        private lateinit var phoneNumber: String
        private lateinit var address: Address
        private var dateOfBirth: Long? = null
        private lateinit var townOfBirth: String
        private lateinit var countryOfBirthIsoCode: String
        private lateinit var countryOfResidenceIsoCode: String
        /**
         * This flag is the only one that defaults to true. A caller who never calls setIsNewToNhs
         * gets a request marked new to the NHS, while the other flags stay false unless they are
         * set.
         */
        private var isNewToNhs: Boolean = true
        private var isPreviouslyRegisteredWithGp: Boolean = false
        private var isReturningFromUkArmedForces: Boolean = false
        private var ukArrivalDate: Long? = null
        private var emergencyContactFirstName: String? = null
        private var emergencyContactLastName: String? = null
        private var emergencyContactPhoneCountryCode: String? = null
        private var emergencyContactPhoneNumber: String? = null
        private var previousNhsPracticeName: String? = null
        private var armedForcesEnlistingDate: Long? = null
        private var isHavingADisability: Boolean = false
        private var disability: String? = null
        /**
         * Gender is required like the name fields, so build throws if setGender was never called.
         */
        private lateinit var gender: Gender
        private var previousAddress: Address? = null
        private lateinit var cityName: String
        /**
         * cityId and cityName are set independently, and nothing checks that they name the same
         * city.
         */
        private lateinit var cityId: String

        /**
         * Each setter uses apply to return this builder. If a setter is called twice, the last
         * value wins.
         */
        fun setFirstName(firstName: String) = apply { this.firstName = firstName }
        fun setLastName(lastName: String) = apply { this.lastName = lastName }
        fun setPreviousNames(previousNames: String?) = apply { this.previousNames = previousNames }
        fun setPhoneCountryCode(phoneCountryCode: String) = apply { this.phoneCountryCode = phoneCountryCode }
        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }
        fun setAddress(address: Address) = apply { this.address = address }
        fun setDateOfBirth(dateOfBirth: Long?) = apply { this.dateOfBirth = dateOfBirth }
        fun setTownOfBirth(townOfBirth: String) = apply { this.townOfBirth = townOfBirth }
        fun setCountryOfBirthIsoCode(countryOfBirthIsoCode: String) = apply {
            this.countryOfBirthIsoCode = countryOfBirthIsoCode
        }

        fun setCountryOfResidenceIsoCode(countryOfResidenceIsoCode: String) = apply {
            this.countryOfResidenceIsoCode = countryOfResidenceIsoCode
        }

        fun setIsNewToNhs(isNewToNhs: Boolean) = apply { this.isNewToNhs = isNewToNhs }
        fun setPreviouslyRegisteredWithGp(isPreviouslyRegisteredWithGp: Boolean) = apply {
            this.isPreviouslyRegisteredWithGp = isPreviouslyRegisteredWithGp
        }

        fun setReturningFromUkArmedForces(isReturningFromUkArmedForces: Boolean) = apply {
            this.isReturningFromUkArmedForces = isReturningFromUkArmedForces
        }

        fun setUkArrivalDate(ukArrivalDate: Long?) = apply { this.ukArrivalDate = ukArrivalDate }
        fun setEmergencyContactFirstName(emergencyContactFirstName: String?) = apply {
            this.emergencyContactFirstName = emergencyContactFirstName
        }

        fun setEmergencyContactLastName(emergencyContactLastName: String?) = apply {
            this.emergencyContactLastName = emergencyContactLastName
        }

        fun setEmergencyContactPhoneCountryCode(emergencyContactPhoneCountryCode: String?) = apply {
            this.emergencyContactPhoneCountryCode = emergencyContactPhoneCountryCode
        }

        fun setEmergencyContactPhoneNumber(emergencyContactPhoneNumber: String?) = apply {
            this.emergencyContactPhoneNumber = emergencyContactPhoneNumber
        }

        fun setPreviousNhsPracticeName(previousNhsPracticeName: String?) = apply {
            this.previousNhsPracticeName = previousNhsPracticeName
        }

        fun setArmedForcesEnlistingDate(armedForcesEnlistingDate: Long?) = apply {
            this.armedForcesEnlistingDate = armedForcesEnlistingDate
        }

        /**
         * This flag and the disability text are stored separately. The builder does not require
         * disability to be set when the flag is true, and does not clear it when the flag is
         * false.
         */
        fun setHavingADisability(isHavingADisability: Boolean) = apply {
            this.isHavingADisability = isHavingADisability
        }

        fun setDisability(disability: String?) = apply { this.disability = disability }
        fun setGender(gender: Gender) = apply { this.gender = gender }
        fun setPreviousAddress(previousAddress: Address?) = apply { this.previousAddress = previousAddress }
        fun setCityName(cityName: String) = apply { this.cityName = cityName }
        fun setCityId(cityId: String) = apply { this.cityId = cityId }

        /**
         * Reads each builder field in turn and passes it by name to the constructor. The first
         * unset lateinit field aborts the build with an exception. The builder is left unchanged,
         * so the missing setter can be called and build retried. Every call creates a new request,
         * but that request holds the same Address objects the builder was given.
         */
        fun build(): RegisterWithNhsGpRequest {
            return RegisterWithNhsGpRequest(
                firstName = firstName,
                lastName = lastName,
                previousNames = previousNames,
                phoneCountryCode = phoneCountryCode,
                phoneNumber = phoneNumber,
                address = address,
                dateOfBirth = dateOfBirth,
                townOfBirth = townOfBirth,
                countryOfBirthIsoCode = countryOfBirthIsoCode,
                countryOfResidenceIsoCode = countryOfResidenceIsoCode,
                isNewToNhs = isNewToNhs,
                isPreviouslyRegisteredWithGp = isPreviouslyRegisteredWithGp,
                isReturningFromUkArmedForces = isReturningFromUkArmedForces,
                ukArrivalDate = ukArrivalDate,
                emergencyContactFirstName = emergencyContactFirstName,
                emergencyContactLastName = emergencyContactLastName,
                emergencyContactPhoneCountryCode = emergencyContactPhoneCountryCode,
                emergencyContactPhoneNumber = emergencyContactPhoneNumber,
                previousNhsPracticeName = previousNhsPracticeName,
                armedForcesEnlistingDate = armedForcesEnlistingDate,
                isHavingADisability = isHavingADisability,
                disability = disability,
                gender = gender,
                previousAddress = previousAddress,
                cityName = cityName,
                cityId = cityId
            )
        }
    }
}
