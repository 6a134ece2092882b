/*
 * Models a chosen answer as a plain pick or a location that adds latitude and longitude; both
 * expose id and text.
 */
package com.belvevia.sdk.chat.internal.domain.response

sealed class Choice {
    abstract val id: String
    abstract val text: String
    data class Picked(override val id: String, override val text: String) : Choice()
    data class Location(override val id: String, override val text: String, val latitude: Double, val longitude: Double) : Choice()
}
