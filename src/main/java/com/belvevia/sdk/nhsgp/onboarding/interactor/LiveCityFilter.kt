/*
 * Keeps only cities whose live flag is true, in their original order; an empty input gives an
 * empty list.
 */
package com.belvevia.sdk.nhsgp.onboarding.interactor

import com.belvevia.sdk.nhsgp.onboarding.domain.response.City

import io.reactivex.functions.Function

internal object LiveCityFilter : Function<List<City>, List<City>> {
    override fun apply(cities: List<City>): List<City> {
        return cities.filter { it.live }
    }
}
