package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.Request
import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic

/**
 * Request used when get the details for a doctor.
 *
 * @property doctorId Doctor id
 */
data class GetDoctorDetailsRequest(val doctorId: String) : Request {
  companion object {
    /**
     * Create request object
     *
     * @param doctorId Doctor id
     *
     * @return GetDoctorDetailsRequest
     */
    @Deprecated(message = "Use primary constructor", replaceWith = ReplaceWith("GetDoctorDetailsRequest(doctorId)"))
    @JvmStatic
    fun create(doctorId: String): GetDoctorDetailsRequest {
      // Same result as the constructor, so an equal doctorId gives an equal request.
      return GetDoctorDetailsRequest(doctorId)
    }
  }
}
