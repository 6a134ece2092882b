/*
 * Reads and writes the SDK language; PreferencesLanguageGateway implements it over preferences.
 */
package com.belvevia.sdk.common.language.gateway

internal interface LanguageGateway {
    fun getLanguage(): String
    fun setLanguage(language: String)
}
