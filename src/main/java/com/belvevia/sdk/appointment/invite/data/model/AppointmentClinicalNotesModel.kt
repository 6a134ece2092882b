/*
 * Carries five free-text clinical note sections parsed by Gson and converts them to the domain
 * AppointmentClinicalNotes.
 */
package com.belvevia.sdk.appointment.invite.data.model

import com.belvevia.sdk.appointment.invite.domain.response.AppointmentClinicalNotes
import com.google.gson.annotations.SerializedName

internal data class AppointmentClinicalNotesModel(
    @SerializedName("history_notes") val historyNotes: String,
    @SerializedName("examination_notes") val examinationNotes: String,
    @SerializedName("diagnosis_notes") val diagnosisNotes: String,
    @SerializedName("management_notes") val managementNotes: String,
    @SerializedName("further_action_notes") val furtherActionNotes: String
) {
    /**
     * Arguments are passed by position, so their order must match the AppointmentClinicalNotes
     * constructor; since all five are Strings, swapping two lines would compile and silently
     * misplace notes.
     */
    fun toAppointmentClinicalNotes(): AppointmentClinicalNotes {
        return AppointmentClinicalNotes(
            historyNotes,
            examinationNotes,
            diagnosisNotes,
            managementNotes,
            furtherActionNotes)
    }
}
