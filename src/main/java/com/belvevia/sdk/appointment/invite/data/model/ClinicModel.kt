/*
 * Parses a clinic's identity, position, address and contact fields from JSON and converts them to
 * the domain Clinic, mapping the nested address through AddressModel.toAddress.
 */
package com.belvevia.sdk.appointment.invite.data.model

import com.belvevia.sdk.appointment.invite.domain.response.Clinic
import com.google.gson.annotations.SerializedName

internal data class ClinicModel(
    @SerializedName("id") val clinicId: String,
    @SerializedName("name") val name: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("address") val address: AddressModel,
    @SerializedName("timezone") val timezone: String,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("arrival_instructions") val arrivalInstructions: String
) {
    /**
     * Unlike ClinicAppointmentDetailsModel, this mapping passes no chaperoneRequired, so that
     * value is left to the Clinic constructor's default.
     */
    fun toClinic(): Clinic {
        return Clinic(
            clinicId = clinicId,
            name = name,
            latitude = latitude,
            longitude = longitude,
            address = address.toAddress(),
            timezone = timezone,
            phoneNumber = phoneNumber,
            arrivalInstructions = arrivalInstructions)
    }
}
