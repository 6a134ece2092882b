/*
 * Describes a city as sent by the server and turns it into the domain City.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.model

import com.belvevia.sdk.nhsgp.onboarding.domain.response.City
import com.google.gson.annotations.SerializedName

internal data class CityModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("live")
    val live: Boolean,
    @SerializedName("registration_suspended")
    val suspended: Boolean
) {
    /**
     * Joins name and description with a space, so name "A" and description "B" give "A B";
     * PostCodeValidationModel instead uses the name alone.
     */
    fun toCity() = City(id, "$name $description", live, suspended)

    override fun toString(): String {
        return "CityModel(id=$id, name=$name, description=$description, live=$live, " +
                "suspended=$suspended)"
    }
}
