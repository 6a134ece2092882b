/*
 * Maps one JSON appointment slot to the domain AppointmentSlot: a start time, its availability and
 * an optional list of consultants. equals, hashCode and toString are based on these three fields.
 */
package com.belvevia.sdk.appointment.invite.data.model

import com.belvevia.sdk.appointment.invite.domain.response.AppointmentSlot
import com.google.gson.annotations.SerializedName
import java.util.Date

internal class AppointmentSlotModel(

  @SerializedName("time")
  private val startTime: Date,

  @SerializedName("consultants")
  private val consultants: List<ClinicConsultantModel>?,

  @SerializedName("available")
  private val available: Boolean
) {

  /**
   * Arguments are passed by position: start time, then availability, then the converted
   * consultants, with a null list becoming empty.
   */
  fun toAppointmentSlot(): AppointmentSlot {
    return AppointmentSlot(startTime,
        available,
        consultants?.map { it.toClinicConsultant() } ?: listOf())
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppointmentSlotModel) return false

    return startTime == other.startTime
        && consultants == other.consultants
        && available == other.available
  }

  override fun hashCode(): Int {
    var result = startTime?.hashCode() ?: 0
    result = 31 * result + (consultants?.hashCode() ?: 0)
    // The availability flag contributes 1 or 0. With a startTime hash of h and no consultants, the
    // result is 31 * (31 * h) + 1 when available.
    result = 31 * result + (if (available) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "AppointmentSlotModel(time=" + startTime +
        ", consultants=" + consultants +
        ", available=" + available +
        ")"
  }
}
