/*
 * Holds a postal address parsed by Gson from snake_case JSON keys and copies it field for field
 * into the domain Address type.
 */
package com.belvevia.sdk.appointment.invite.data.model

import com.belvevia.sdk.appointment.invite.domain.response.Address
import com.google.gson.annotations.SerializedName

internal data class AddressModel(
    @SerializedName("address_line_1") val addressLine1: String,
    @SerializedName("address_line_2") val addressLine2: String?,
    @SerializedName("address_line_3") val addressLine3: String?,
    @SerializedName("postal_code") val postalCode: String?,
    @SerializedName("country_code") val countryCode: String
) {
    /**
     * Nullable address lines and postal code pass through unchanged, so a key missing from the
     * JSON stays null in the domain object.
     */
    fun toAddress(): Address {
        return Address(
            addressLine1 = addressLine1,
            addressLine2 = addressLine2,
            addressLine3 = addressLine3,
            postalCode = postalCode,
            countryCode = countryCode)
    }
}
