package com.belvevia.sdk.common.locale.domain.response

/**
 * Region data model that holds all of the information related to a particular region.
 */
data class Region(
    /**
     * Code that represents the region.
     */
    val regionCode: String,

    /**
     * User friendly name for the Region.
     */
    val name: String,

    /**
     * Currency associated to the Region, if any.
     */
    val currency: Currency? = null,

    /**
     * Minimum age requirement set up for the Region, if any.
     */
    val minimumAge: Int? = null,

    /**
     * Languages enabled in the Region.
     */
    val languages: List<Language>,

    /**
     * Main Language of the Region, if any.
     */
    val mainLanguage: Language? = null,

    /**
     * Customer Support Phone Number.
     */
    val supportPhoneNumber: String,

    /**
     * Whether the region uses postcode or not.
     */
    val usePostcode: Boolean,

    /**
     * Whether the monitor is enabled in the region or not.
     */
    val monitorEnabled: Boolean,

    /**
     * Whether Ask feature is enabled in the region or not.
     */
    val askEnabled: Boolean,

    /**
     * Public healthcare registration help url, if any.
     */
    val publicHealthcareRegistrationHelpUrl: String? = null,

    /**
     * Customer Support Email.
     */
    val supportEmail: String,

    /**
     * Phone country code, e.g. “+44”.
     */
    val phoneCountryCode: String,

    /**
     * Country ISO code according to http://www.iso.org/iso/country_codes, e.g. “GBR”
     */
    val countryIsoCode: String
) {

    /**
     * The constructor is internal, so code outside this module gets a builder only through
     * Region.builder().
     */
    class Builder internal constructor() {

        /**
         * lateinit marks the required fields; the nullable ones below stay null unless set.
         */
        private lateinit var regionCode: String
        private lateinit var name: String
        private var currency: Currency? = null
        private var minimumAge: Int? = null
        private lateinit var languages: List<Language>
        private var mainLanguage: Language? = null
        private lateinit var supportPhoneNumber: String
        /**
         * The flags default to false when their setters are never called, so an unset flag reads
         * as disabled.
         */
        private var usePostcode: Boolean = false
        private var monitorEnabled: Boolean = false
        private var askEnabled: Boolean = false
        private var publicHealthcareRegistrationHelpUrl: String? = null
        private lateinit var supportEmail: String
        private lateinit var phoneCountryCode: String
        private lateinit var countryIsoCode: String

        /**
         * Each setter returns this so calls can be chained; calling one twice keeps the last
         * value.
         */
        fun setRegionCode(regionCode: String): Builder {
            this.regionCode = regionCode
            return this
        }

        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        /**
         * Passing null clears a value set earlier.
         */
        fun setCurrency(currency: Currency?): Builder {
            this.currency = currency
            return this
        }

        fun setMinimumAge(minimumAge: Int?): Builder {
            this.minimumAge = minimumAge
            return this
        }

        fun setLanguages(languages: List<Language>): Builder {
            this.languages = languages
            return this
        }

        fun setMainLanguage(mainLanguage: Language?): Builder {
            this.mainLanguage = mainLanguage
            return this
        }

        fun setSupportPhoneNumber(supportPhoneNumber: String): Builder {
            this.supportPhoneNumber = supportPhoneNumber
            return this
        }

        fun setUsePostcode(usePostcode: Boolean): Builder {
            this.usePostcode = usePostcode
            return this
        }

        fun setMonitorEnabled(monitorEnabled: Boolean): Builder {
            this.monitorEnabled = monitorEnabled
            return this
        }

        fun setAskEnabled(askEnabled: Boolean): Builder {
            this.askEnabled = askEnabled
            return this
        }

        fun setPublicHealthcareRegistrationHelpUrl(publicHealthcareRegistrationHelpUrl: String?): Builder {
            this.publicHealthcareRegistrationHelpUrl = publicHealthcareRegistrationHelpUrl
            return this
        }

        fun setSupportEmail(supportEmail: String): Builder {
            this.supportEmail = supportEmail
            return this
        }

        fun setPhoneCountryCode(phoneCountryCode: String): Builder {
            this.phoneCountryCode = phoneCountryCode
            return this
        }

        fun setCountryIsoCode(countryIsoCode: String): Builder {
            this.countryIsoCode = countryIsoCode
            return this
        }

        /**
         * Throws UninitializedPropertyAccessException if any lateinit field was never set: region
         * code, name, languages, support phone number, support email, phone country code and
         * country ISO code must all be set first.
         */
        fun build(): Region =
            Region(
                regionCode, name, currency, minimumAge, languages, mainLanguage, supportPhoneNumber, usePostcode,
                monitorEnabled, askEnabled, publicHealthcareRegistrationHelpUrl, supportEmail, phoneCountryCode,
                countryIsoCode)
    }

    companion object {

        /**
         * Uses the same three-letter form as countryIsoCode, for example "GBR".
         */
        const val GBR = "GBR"

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
