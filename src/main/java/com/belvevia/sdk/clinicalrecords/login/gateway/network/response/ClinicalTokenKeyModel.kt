/*
 * Holds the values Gson reads from a login response: api_key, clinical_api_key and
 * clinical_api_key_expires. The fields are private vars, so Gson can fill them while callers get
 * only the two key getters. The expiry has no getter and appears only in equality, hashing and
 * toString.
 */
package com.belvevia.sdk.clinicalrecords.login.gateway.network.response

import com.google.gson.annotations.SerializedName

internal class ClinicalTokenKeyModel {

    @SerializedName("clinical_api_key_expires")
    private var clinicalApiKeyExpires: Long = 0

    @SerializedName("api_key")
    private var apiKey: String = ""

    @SerializedName("clinical_api_key")
    private var clinicalApiKey: String = ""

    fun getApiKey() = apiKey

    fun getClinicalApiKey() = clinicalApiKey

    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) {
            return false
        }

        other as ClinicalTokenKeyModel
        return apiKey == other.apiKey &&
            clinicalApiKey == other.clinicalApiKey &&
            clinicalApiKeyExpires == other.clinicalApiKeyExpires
    }

    /**
     * Mixes the same three fields that equals compares, using a 31 multiplier. Equal models
     * therefore hash equally, while models differing only in expiry compare unequal.
     */
    override fun hashCode(): Int {
        var result = apiKey.hashCode()
        result = 31 * result + clinicalApiKey.hashCode()
        result = 31 * result + clinicalApiKeyExpires.hashCode()
        return result
    }

    /**
     * Labels apiKey as rubyToken and clinicalApiKey as clinicalToken rather than using the field
     * names.
     */
    override fun toString(): String =
        "ClinicalTokenKeyModel(rubyToken=$apiKey, " +
            "clinicalToken=$clinicalApiKey, " +
            "clinicalTokenExpires=$clinicalApiKeyExpires)"
}
