/*
 * Holds one address parsed by Gson from JSON, each property bound to the key in its
 * @SerializedName, such as first_line or state_code.
 */
package com.belvevia.sdk.common.address.gateway.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so keys missing from the payload stay null.
 */
data class AddressModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("first_line")
    val firstLine: String? = null,
    @SerializedName("second_line")
    val secondLine: String? = null,
    @SerializedName("third_line")
    val thirdLine: String? = null,
    @SerializedName("town")
    val town: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("county")
    val county: String? = null,
    @SerializedName("postcode")
    val postCode: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("state_code")
    val stateCode: String? = null
)
