/*
 * Represents a booked appointment as Gson deserializes it from JSON, including nested clinic,
 * consultant, clinical notes and further-information link models. toAppointment walks that tree to
 * build the domain Appointment, asking each nested model to convert itself and filling defaults
 * where optional parts are absent. equals, hashCode and toString cover all twelve fields, so these
 * comparisons are only as meaningful as the nested models' own equality.
 */
package com.belvevia.sdk.appointment.invite.data.model

import com.belvevia.sdk.appointment.booking.gateway.network.models.FurtherInformationUrlModel
import com.belvevia.sdk.appointment.invite.domain.response.Appointment
import com.google.gson.annotations.SerializedName
import java.util.Date

internal class AppointmentModel(

  @SerializedName("clinic")
  private val clinic: ClinicModel?,

  @SerializedName("id")
  private val appointmentId: String,

  @SerializedName("time")
  private val startTime: Date,

  @SerializedName("consultation_type")
  private val consultationType: AppointmentType,

  @SerializedName("service_type_name")
  private val serviceTypeName: String?,

  @SerializedName("appointment_reason")
  private val appointmentReason: String?,

  @SerializedName("appointment_reminder")
  private val appointmentReminder: String?,

  @SerializedName("duration_minutes")
  private val durationMinutes: Int,

  @SerializedName("consultant")
  private val consultant: ClinicConsultantModel,

  @SerializedName("cancelled")
  private val cancelled: Boolean?,

  @SerializedName("clinical_notes")
  private val clinicalNotes: AppointmentClinicalNotesModel?,

  @SerializedName("further_information_urls")
  private val furtherInformationUrls: List<FurtherInformationUrlModel>?
) {

  /**
   * Named arguments make the order irrelevant. clinic and clinicalNotes stay null when absent,
   * cancelled defaults to false, and a missing URL list becomes an empty list. consultationType is
   * not passed on to Appointment; it only takes part in equals, hashCode and toString.
   */
  fun toAppointment(): Appointment {
    return Appointment(
        id = appointmentId,
        startTime = startTime,
        serviceTypeName = serviceTypeName,
        appointmentReason = appointmentReason,
        appointmentReminder = appointmentReminder,
        durationInMinutes = durationMinutes,
        clinic = clinic?.toClinic(),
        consultant = consultant.toClinicConsultant(),
        isCancelled = cancelled ?: false,
        clinicalNotes = clinicalNotes?.toAppointmentClinicalNotes(),
        furtherInformationUrls = furtherInformationUrls?.map { it.toFurtherInformationUrl() } ?: listOf()
    )
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppointmentModel) return false

    // The nested clinic, consultant and clinical notes are compared with their own equals. The URL
    // list is compared element by element, in order.
    return appointmentId == other.appointmentId
        && startTime == other.startTime
        && clinic == other.clinic
        && consultant == other.consultant
        && consultationType == other.consultationType
        && serviceTypeName == other.serviceTypeName
        && appointmentReason == other.appointmentReason
        && appointmentReminder == other.appointmentReminder
        && durationMinutes == other.durationMinutes
        && cancelled == other.cancelled
        && clinicalNotes == other.clinicalNotes
        && furtherInformationUrls == other.furtherInformationUrls
  }

  override fun hashCode(): Int {
    var result = appointmentId?.hashCode() ?: 0
    result = 31 * result + (startTime?.hashCode() ?: 0)
    result = 31 * result + (clinic?.hashCode() ?: 0)
    result = 31 * result + (consultant?.hashCode() ?: 0)
    result = 31 * result + (consultationType?.hashCode() ?: 0)
    result = 31 * result + (serviceTypeName?.hashCode() ?: 0)
    result = 31 * result + (appointmentReason?.hashCode() ?: 0)
    result = 31 * result + (appointmentReminder?.hashCode() ?: 0)
    // The duration is summed in without boxing, and Int overflow simply wraps, which hashing
    // tolerates.
    result = 31 * result + durationMinutes
    // This uses Kotlin's Any?.hashCode() extension, which yields 0 for a null cancelled. A false
    // value contributes 1237 and true contributes 1231 under the JVM Boolean hash.
    result = 31 * result + cancelled.hashCode()
    result = 31 * result + (clinicalNotes?.hashCode() ?: 0)
    result = 31 * result + (furtherInformationUrls?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AppointmentModel(id=" + appointmentId +
        ", startTime=" + startTime +
        ", clinic=" + clinic +
        ", consultant=" + consultant +
        ", consultationType=" + consultationType +
        ", serviceTypeName=" + serviceTypeName +
        ", appointmentReason=" + appointmentReason +
        ", appointmentReminder=" + appointmentReminder +
        ", durationInMinutes=" + durationMinutes +
        ", isCancelled=" + cancelled +
        ", clinicalNotes=" + clinicalNotes +
        ", furtherInformationUrls=" + furtherInformationUrls +
        ")"
  }
}
