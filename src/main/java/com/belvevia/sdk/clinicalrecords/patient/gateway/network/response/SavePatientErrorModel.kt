/*
 * Receives per-field validation messages from a failed patient save, with each JSON key mapping to
 * a list of strings. A key missing from the response leaves its list null rather than empty, so
 * readers must treat null as no errors for that field. equals and hashCode compare the five lists
 * element by element, in order.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.google.gson.annotations.SerializedName

internal class SavePatientErrorModel {
    @SerializedName("base")
    val baseErrors: List<String>? = null

    @SerializedName("phone_number")
    val phoneNumberErrors: List<String>? = null

    @SerializedName("email")
    val emailErrors: List<String>? = null

    /**
     * This property lacks the Errors suffix its neighbours have, but it holds the same kind of
     * message list.
     */
    @SerializedName("phone_country_code")
    val phoneCountryCode: List<String>? = null

    @SerializedName("date_of_birth")
    val dateOfBirthErrors: List<String>? = null

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else when (other) {
            is SavePatientErrorModel -> {
                baseErrors == other.baseErrors &&
                    phoneNumberErrors == other.phoneNumberErrors &&
                    emailErrors == other.emailErrors &&
                    phoneCountryCode == other.phoneCountryCode &&
                    dateOfBirthErrors == other.dateOfBirthErrors
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Null lists add 0. If only emailErrors is set, the result is 31 * 31 times its hash,
        // which is 961 times the list hash.
        var result = baseErrors?.hashCode() ?: 0
        result = 31 * result + (phoneNumberErrors?.hashCode() ?: 0)
        result = 31 * result + (emailErrors?.hashCode() ?: 0)
        result = 31 * result + (phoneCountryCode?.hashCode() ?: 0)
        result = 31 * result + (dateOfBirthErrors?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SavePatientErrorModel(" +
            "baseErrors=$baseErrors, " +
            "phoneNumberErrors=$phoneNumberErrors, " +
            "emailErrors=$emailErrors, " +
            "phoneCountryCode=$phoneCountryCode, " +
            "dateOfBirthErrors=$dateOfBirthErrors" +
            ")"
    }
}
