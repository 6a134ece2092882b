/*
 * Collects per-field validation messages that Gson reads from a failed patient save, along with
 * structured error data and error codes. Every list is nullable, and a key absent from the JSON
 * leaves its field null. Equality compares all eleven lists pairwise, and the hash folds them in
 * the same order.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.google.gson.annotations.SerializedName

internal class SavePatientWithClinicalRecordsErrorModel {
    @SerializedName("base")
    val baseErrors: List<String>? = null

    @SerializedName("date_of_birth")
    val dateOfBirthErrors: List<String>? = null

    @SerializedName("address_post_code")
    val addressPostcodeErrors: List<String>? = null

    @SerializedName("phone_number")
    val phoneNumberErrors: List<String>? = null

    @SerializedName("post_code")
    val postCodeErrors: List<String>? = null

    @SerializedName("weight")
    val weightErrors: List<String>? = null

    @SerializedName("height")
    val heightErrors: List<String>? = null

    @SerializedName("email")
    val emailErrors: List<String>? = null

    @SerializedName("phone_country_code")
    val phoneCountryCodeErrors: List<String>? = null

    /**
     * Each entry holds the current and new preferred consumer network ids.
     */
    @SerializedName("error_data")
    val errorData: List<ErrorData>? = null

    @SerializedName("error_codes")
    val errorCodes: List<String>? = null

    /**
     * A null list equals only another null list, so a missing key and an empty list compare
     * unequal.
     */
    override fun equals(other: Any?) =
        this === other || (other is SavePatientWithClinicalRecordsErrorModel &&
            baseErrors == other.baseErrors &&
            dateOfBirthErrors == other.dateOfBirthErrors &&
            addressPostcodeErrors == other.addressPostcodeErrors &&
            phoneNumberErrors == other.phoneNumberErrors &&
            postCodeErrors == other.postCodeErrors &&
            weightErrors == other.weightErrors &&
            heightErrors == other.heightErrors &&
            emailErrors == other.emailErrors &&
            phoneCountryCodeErrors == other.phoneCountryCodeErrors &&
            errorData == other.errorData &&
            errorCodes == other.errorCodes
            )

    /**
     * Starts at 0 and, for each list in declaration order, multiplies by 31 and adds that list's
     * hash, with null counting as 0. If only baseErrors is set, with hash h, the result is h times
     * 31 to the tenth power, wrapping on Int overflow.
     */
    override fun hashCode() =
        listOf(
            baseErrors, dateOfBirthErrors, addressPostcodeErrors, phoneNumberErrors, postCodeErrors, weightErrors,
            heightErrors, emailErrors, phoneCountryCodeErrors, errorData, errorCodes
        ).fold(0) { result, value -> result * 31 + value.hashCode() }

    override fun toString() =
        "SavePatientWithClinicalRecordsErrorModel(" +
            "baseErrors=$baseErrors, " +
            "dateOfBirthErrors=$dateOfBirthErrors, " +
            "addressPostcodeErrors=$addressPostcodeErrors, " +
            "phoneNumberErrors=$phoneNumberErrors, " +
            "postCodeErrors=$postCodeErrors, " +
            "weightErrors=$weightErrors, " +
            "heightErrors=$heightErrors, " +
            "emailErrors=$emailErrors, " +
            "phoneCountryCodeErrors=$phoneCountryCodeErrors, " +
            "errorData=$errorData, " +
            "errorCodes=$errorCodes" +
            ")"
}
