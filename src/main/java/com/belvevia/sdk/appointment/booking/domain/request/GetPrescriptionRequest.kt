/*
 * Carries a prescription id as a value-compared use-case request; the deprecated factory only
 * forwards to the primary constructor.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic

data class GetPrescriptionRequest(val prescriptionId: String) : UseCaseRequest {
  companion object {
    @Deprecated(
        message = "Use primary constructor",
        replaceWith = ReplaceWith("GetPrescriptionRequest(prescriptionId)")
    )
    /**
     * Static for Java callers, who would otherwise need to call Companion.create.
     */
    @JvmStatic
    fun create(prescriptionId: String): GetPrescriptionRequest {
      return GetPrescriptionRequest(prescriptionId)
    }
  }
}
