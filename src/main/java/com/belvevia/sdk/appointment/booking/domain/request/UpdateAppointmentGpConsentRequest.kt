/*
 * Builds a request that sets an appointment's GP consent flag, either through the constructor or
 * through a fluent Builder.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.Request
import kotlin.jvm.JvmStatic

data class UpdateAppointmentGpConsentRequest(val appointmentId: String, val sendGpConsent: Boolean) : Request {

  companion object {
    @JvmStatic
    fun builder() = Builder()
  }

  class Builder {

    /**
     * build() throws UninitializedPropertyAccessException if setAppointmentId was never called.
     */
    private lateinit var appointmentId: String
    /**
     * Stays false when setSendGpConsent is not called.
     */
    private var sendGpConsent = false

    fun setAppointmentId(appointmentId: String) = apply { this.appointmentId = appointmentId }
    fun setSendGpConsent(sendGpConsent: Boolean) = apply { this.sendGpConsent = sendGpConsent }

    fun build() = UpdateAppointmentGpConsentRequest(appointmentId, sendGpConsent)
  }
}
