/*
 * Carries a patient id as a data class typed as both Request and UseCaseRequest, so one instance
 * fits a parameter of either type.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest
import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic

/**
 * Request to get appointment details
 */
data class GetNewAppointmentDetailsRequest(val patientId: String) : Request, UseCaseRequest {
  companion object {
    /**
     * Create request object
     * @param patientId Patient ID
     * @return GetNewAppointmentDetailsRequest
     */
    @Deprecated(
        message = "Use primary constructor",
        replaceWith = ReplaceWith("GetNewAppointmentDetailsRequest(patientId)")
    )
    /**
     * JvmStatic exposes create as a static method to Java callers, so they need not go through
     * Companion.
     */
    @JvmStatic
    fun create(patientId: String): GetNewAppointmentDetailsRequest {
      return GetNewAppointmentDetailsRequest(patientId)
    }
  }
}
