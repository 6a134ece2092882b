/*
 * Gson-mapped shape of the error body returned by the partner login call: a list of error codes,
 * messages grouped by request field, and extra error data holding consumer network names. Every
 * field defaults to null, so a JSON key that is absent leaves its field null.
 */
package com.belvevia.sdk.auth.login.partner.gateway.network.dto

import com.google.gson.annotations.SerializedName

internal data class LoginAsPartnerError(
    @SerializedName("error_codes")
    val errorCodes: List<String>? = null,
    @SerializedName("errors")
    val errors: Errors? = null,
    @SerializedName("error_data")
    val errorData: ErrorData? = null
) {
    data class Errors(
        @SerializedName("last_name")
        val lastNameErrors: List<String>? = null,
        @SerializedName("first_name")
        val firstNameErrors: List<String>? = null,
        @SerializedName("phone_number")
        val phoneNumberErrors: List<String>? = null,
        @SerializedName("phone_country_code")
        val phoneCountryCodesErrors: List<String>? = null,
        @SerializedName("base")
        val baseErrors: List<String>? = null
    )

    data class ErrorData(
        @SerializedName("consumer_networks")
        val consumerNetworks: List<String>? = null
    )
}
