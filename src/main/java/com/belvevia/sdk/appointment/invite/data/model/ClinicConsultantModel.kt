/*
 * Parses a consultant profile from JSON and converts it to the domain ClinicConsultant,
 * translating the nested ConsultantGender enum into the domain Gender.
 */
package com.belvevia.sdk.appointment.invite.data.model

import com.belvevia.sdk.appointment.invite.domain.response.ClinicConsultant
import com.belvevia.sdk.appointment.invite.domain.response.Gender
import com.google.gson.annotations.SerializedName

internal data class ClinicConsultantModel(
    @SerializedName("id") val consultantId: String,
    @SerializedName("name") val name: String,
    @SerializedName("gender") val gender: ConsultantGender,
    @SerializedName("avatar_full_url") val avatarFullUrl: String?,
    @SerializedName("profession") val profession: String?,
    @SerializedName("bio") val bio: String?,
    @SerializedName("medical_identifier") val medicalIdentifier: String?,
    @SerializedName("medical_identifier_label") val medicalIdentifierLabel: String?,
    @SerializedName("chaperone_booking_required") val chaperoneBookingRequired: Boolean?
) {
    /**
     * Only the strings male and female are bound to constants; unlike AppointmentType, this enum
     * declares no fallback constant.
     */
    enum class ConsultantGender {
        @SerializedName("male")
        MALE,
        @SerializedName("female")
        FEMALE
    }

    /**
     * The when covers both ConsultantGender constants with no else, so adding a constant forces
     * this mapping to be updated; the avatar_full_url value becomes avatarUrl.
     */
    fun toClinicConsultant(): ClinicConsultant {
        return ClinicConsultant(
            id = consultantId,
            name = name,
            gender = when (gender) {
                ConsultantGender.MALE -> Gender.MALE
                ConsultantGender.FEMALE -> Gender.FEMALE
            },
            profession = profession,
            avatarUrl = avatarFullUrl,
            chaperoneBookingRequired = chaperoneBookingRequired)
    }
}
