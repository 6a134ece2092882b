package com.belvevia.sdk.nhsgp.onboarding.gateway.network.model

import com.belvevia.sdk.nhsgp.onboarding.domain.response.City
import com.google.gson.annotations.SerializedName

internal data class PostCodeValidationModel(
    @SerializedName("city")
    val city: CityModel
) {
    // A city returned by post code validation is always treated as live
    fun toCity(): City {
        return with(city) {
            // Unlike CityModel.toCity, the name is passed alone with no description appended.
            City(id, name, true, suspended)
        }
    }
}
