/*
 * Describes one region's settings for the locale gateway: age rule, support contacts, currency,
 * languages and boolean flags that switch features on or off. Gson fills it from JSON and nests
 * CurrencyModel and LanguageModel objects inside it.
 */
package com.belvevia.sdk.common.locale.gateway.network.model

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys: age_of_consent maps to minimumAge, iso_code
 * to countryCode and uses_postcode to usePostcode. Parsing follows the SerializedName strings, so
 * renaming a property leaves it intact, but editing a string breaks the mapping. Only
 * supportNumber is non-null with no default.
 */
data class RegionModel(
  @SerializedName("region_code") val regionCode: String? = null,
  @SerializedName("name") val name: String? = null,
  @SerializedName("age_of_consent") val minimumAge: Int? = null,
  @SerializedName("iso_code") val countryCode: String? = null,
  @SerializedName("enable_monitor_me") val enableMonitorMe: Boolean = false,
  @SerializedName("support_number") val supportNumber: String,
  @SerializedName("support_email") val supportEmail: String? = null,
  @SerializedName("currency") val currency: CurrencyModel? = null,
  @SerializedName("default_phone_country_code") val defaultPhoneCountryCode: String? = null,
  @SerializedName("show_gp_consent") val showGpConsent: Boolean = false,
  @SerializedName("uses_postcode") val usePostcode: Boolean = false,
  @SerializedName("show_ask") val showAsk: Boolean = false,
  @SerializedName("show_check") val showCheck: Boolean = false,
  @SerializedName("show_monitor") val showMonitor: Boolean = false,
  @SerializedName("show_kit") val showKit: Boolean = false,
  @SerializedName("main_language") val mainLanguage: LanguageModel? = null,
  @SerializedName("languages") val languages: List<LanguageModel>? = null,
  @SerializedName("enable_public_healthcare_registration") val isPublicHealthcareRegistrationEnabled: Boolean = false,
  @SerializedName("public_healthcare_registration_text") val publicHealthcareRegistrationText: String? = null,
  @SerializedName("public_healthcare_registration_subtext") val publicHealthcareRegistrationSubtext: String? = null,
  @SerializedName("public_healthcare_registration_help_url") val publicHealthcareRegistrationHelpUrl: String? = null
)
