/*
 * Describes a promo-code validation request: region, language and code are required, while name,
 * email and date of birth are optional. Instances come from the constructor or from a fluent
 * Builder obtained via builder(), whose build() copies all seven fields. validate() checks only
 * the promo code.
 */
package com.belvevia.sdk.payment.promotion.domain.request

import com.belvevia.sdk.core.api.CompositeValidationResult
import com.belvevia.sdk.core.usecase.Request
import java.util.Date

data class ValidatePromoCodeRequest(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val regionCode: String,
    val languageId: String,
    val promoCode: String,
    val dateOfBirth: Date? = null
) : Request {

    fun validate(): ValidationResult {
        // The flag is true for a non-blank code, so "ABC" gives isValid true, while "" or "  "
        // gives false.
        return ValidationResult(promoCode.isNotBlank())
    }

    /**
     * With no argument the flag defaults to true, so isValid reports true.
     */
    data class ValidationResult(val isPromoCodeBlank: Boolean = true) : CompositeValidationResult {
        override val isValid: Boolean get() = isPromoCodeBlank
    }

    class Builder {
        private var firstName: String? = null
        private var lastName: String? = null
        private var email: String? = null
        private lateinit var regionCode: String
        private lateinit var languageId: String
        private lateinit var promoCode: String
        private var dateOfBirth: Date? = null

        /**
         * Each setter returns the same Builder so calls chain; calling a setter again overwrites
         * the earlier value.
         */
        fun setFirstName(firstName: String): Builder {
            this.firstName = firstName
            return this
        }

        fun setLastName(lastName: String): Builder {
            this.lastName = lastName
            return this
        }

        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        fun setRegionCode(regionCode: String): Builder {
            this.regionCode = regionCode
            return this
        }

        fun setLanguageId(languageId: String): Builder {
            this.languageId = languageId
            return this
        }

        fun setPromoCode(promoCode: String): Builder {
            this.promoCode = promoCode
            return this
        }

        /**
         * Unlike the other setters this accepts null, so an earlier date can be cleared.
         */
        fun setDateOfBirth(dateOfBirth: Date?): Builder {
            this.dateOfBirth = dateOfBirth
            return this
        }

        /**
         * An unset lateinit field throws UninitializedPropertyAccessException here, so
         * setRegionCode, setLanguageId and setPromoCode must be called first; unset optional
         * fields stay null.
         */
        fun build(): ValidatePromoCodeRequest {
            return ValidatePromoCodeRequest(
                firstName = firstName,
                lastName = lastName,
                email = email,
                regionCode = regionCode,
                languageId = languageId,
                promoCode = promoCode,
                dateOfBirth = dateOfBirth
            )
        }
    }

    companion object {
        /**
         * Creates a new [ValidatePromoCodeRequest.Builder] that can be used to create instances of
         * [ValidatePromoCodeRequest]
         */
        @JvmStatic fun builder(): Builder = Builder()
    }
}
