package com.belvevia.sdk.nhsgp.onboarding.domain.response

/**
 *
 * Represents a single city.
 *
 * @param id Identifier for the city
 * @param name Name of city
 * @param live If city is live
 * @param suspended If city is suspended
 */
data class City(
        val id: String,
        val name: String,
        val live: Boolean,
        val suspended: Boolean
)
