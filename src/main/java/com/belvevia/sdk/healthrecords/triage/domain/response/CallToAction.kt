/*
 * A closed set of actions that a condition can offer, so a when over CallToAction must handle
 * every variant.
 */
package com.belvevia.sdk.healthrecords.triage.domain.response

import com.belvevia.sdk.maps.place.domain.response.PlaceType

sealed class CallToAction {
    /**
     * Null only for NoAction; every other variant overrides it with a non-null String.
     */
    open val label: String? = null

    object NoAction : CallToAction()

    data class Phone(override val label: String, val number: String) : CallToAction()
    data class Location(override val label: String, val placeType: PlaceType) : CallToAction()
    data class AppView(
        override val label: String,
        val view: AppViewTarget
    ) : CallToAction()

    data class WebView(override val label: String, val url: String) : CallToAction()
}
