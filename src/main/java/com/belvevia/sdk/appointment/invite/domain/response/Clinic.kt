/*
 * Holds a clinic's coordinates, address, timezone string and arrival instructions; the phone
 * number may be null, and chaperoneRequired defaults to false but still accepts an explicit null.
 */
package com.belvevia.sdk.appointment.invite.domain.response

data class Clinic(
    val clinicId: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val address: Address,
    val timezone: String,
    val phoneNumber: String? = null,
    val arrivalInstructions: String,
    val chaperoneRequired: Boolean? = false
)
