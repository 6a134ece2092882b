/*
 * Wraps the JSON list under appointment_slots and converts it to domain AppointmentSlot objects,
 * with equality based on that list.
 */
package com.belvevia.sdk.appointment.invite.data.model

import com.belvevia.sdk.appointment.invite.domain.response.AppointmentSlot
import com.google.gson.annotations.SerializedName

internal class AppointmentSlotsModel(

  @SerializedName("appointment_slots")
  private val appointmentSlots: List<AppointmentSlotModel>? = null
) {

  fun toAppointmentSlots(): List<AppointmentSlot> {
    // A missing or null list yields an empty result rather than failing.
    return appointmentSlots.orEmpty().map { it.toAppointmentSlot() }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppointmentSlotsModel) return false

    return appointmentSlots == other.appointmentSlots
  }

  override fun hashCode(): Int {
    // A null list hashes to 0, while an empty list hashes to 1 under the List contract. equals
    // also keeps the two apart, although both convert to an empty result.
    return appointmentSlots?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "AppointmentSlotsModel(appointmentSlots=" + appointmentSlots + ")"
  }
}
