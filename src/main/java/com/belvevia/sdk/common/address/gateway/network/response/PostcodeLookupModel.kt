/*
 * Holds a postcode lookup result parsed by Gson and turns it into domain address suggestions.
 * toSuggestions makes one suggestion per premise, and each one shares the same address lines,
 * postcode, area, city or town and state, all built by buildSuggestion.
 */
package com.belvevia.sdk.common.address.gateway.network.response

import com.belvevia.sdk.common.address.domain.response.AddressSuggestion
import com.belvevia.sdk.common.address.domain.response.State
import com.google.gson.annotations.SerializedName

data class PostcodeLookupModel(
    @SerializedName("premises")
    var premises: List<String>?,
    @SerializedName("address1")
    var address1: String?,
    @SerializedName("address2")
    var address2: String?,
    @SerializedName("postcode")
    var postcode: String,
    @SerializedName("county")
    var county: String?,
    @SerializedName("district")
    var district: String?,
    @SerializedName("town")
    var town: String?,
    @SerializedName("city")
    var city: String?,
    @SerializedName("state_code")
    var stateCode: String?
) {

    fun toSuggestions(): List<AddressSuggestion> {
        // If the premises list is null or empty, one suggestion with a null premise is still
        // returned, so the result is never empty.
        if (premises.isNullOrEmpty()) {
            return listOf(buildSuggestion(null))
        }

        val modifiedPremises = ArrayList<AddressSuggestion>(premises!!.size)
        premises!!.forEach {
            val suggestion = buildSuggestion(it)
            modifiedPremises.add(suggestion)
        }

        return modifiedPremises
    }

    private fun buildSuggestion(premise: String?): AddressSuggestion {
        // City wins over town when both are set; if both are null, the result is null.
        val cityOrTown = city ?: town
        // District is preferred; county is the fallback
        val area = district ?: county
        // A null state code gives a null State rather than a State with no code.
        val state = stateCode?.let { State(it) }
        // The same area value fills two constructor slots next to each other.
        return AddressSuggestion(
            address1,
            address2,
            postcode,
            premise,
            area,
            area,
            cityOrTown,
            state
        )
    }
}
