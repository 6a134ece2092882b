/*
 * Holds one appointment invite as Gson reads it from JSON, with each private field bound to a
 * snake_case key through @SerializedName. toAppointmentInvite turns it into the domain
 * AppointmentInvite. Hand-written equals, hashCode and toString all use the same seven fields, so
 * two models built from identical payloads compare equal and hash alike.
 */
package com.belvevia.sdk.appointment.invite.data.model

import com.belvevia.sdk.appointment.invite.domain.response.AppointmentInvite
import com.google.gson.annotations.SerializedName

internal class AppointmentInviteModel(

  @SerializedName("id")
  private val appointmentInviteId: String,

  @SerializedName("service_type_name")
  private val serviceTypeName: String,

  @SerializedName("appointment_reason")
  private val appointmentReason: String,

  @SerializedName("appointment_reminder")
  private val appointmentReminder: String?,

  @SerializedName("duration_minutes")
  private val durationMinutes: Int,

  @SerializedName("appointment_id")
  private val appointmentId: String?,

  @SerializedName("intimate")
  private val intimate: Boolean?
) {

  /**
   * Arguments are passed by position in constructor order, so reordering the AppointmentInvite
   * parameters would silently swap the String values. A missing intimate flag becomes false.
   */
  fun toAppointmentInvite(): AppointmentInvite {
    return AppointmentInvite(
        appointmentInviteId,
        serviceTypeName,
        appointmentReason,
        appointmentReminder,
        durationMinutes,
        appointmentId,
        intimate ?: false
    )
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppointmentInviteModel) return false

    // Compares the raw nullable intimate value, so a model with intimate null is not equal to one
    // with false, even though both convert to the same AppointmentInvite.
    return appointmentInviteId == other.appointmentInviteId
        && serviceTypeName == other.serviceTypeName
        && appointmentReason == other.appointmentReason
        && appointmentReminder == other.appointmentReminder
        && durationMinutes == other.durationMinutes
        && appointmentId == other.appointmentId
        && intimate == other.intimate
  }

  override fun hashCode(): Int {
    var result = appointmentInviteId?.hashCode() ?: 0
    result = 31 * result + (serviceTypeName?.hashCode() ?: 0)
    result = 31 * result + (appointmentReason?.hashCode() ?: 0)
    result = 31 * result + (appointmentReminder?.hashCode() ?: 0)
    // The Int duration is added directly. For example, a running result of 10 and a duration of 30
    // minutes gives 31 * 10 + 30 = 340.
    result = 31 * result + durationMinutes
    result = 31 * result + (appointmentId?.hashCode() ?: 0)
    result = 31 * result + (intimate?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AppointmentInviteModel(appointmentInviteId=" + appointmentInviteId +
        ", serviceTypeName=" + serviceTypeName +
        ", appointmentReason=" + appointmentReason +
        ", appointmentReminder=" + appointmentReminder +
        ", durationMinutes=" + durationMinutes +
        ", appointmentId=" + appointmentId +
        ", isIntimate=" + intimate +
        ")"
  }
}
