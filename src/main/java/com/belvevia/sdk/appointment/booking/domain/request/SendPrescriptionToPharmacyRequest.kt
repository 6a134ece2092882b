/*
 * Immutable use-case request that sends a prescription to a pharmacy, with an optional reference
 * that defaults to null.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import kotlin.jvm.JvmStatic

data class SendPrescriptionToPharmacyRequest(
  val prescriptionId: String, val pharmacyId: String,
  val reference: String? = null
) : UseCaseRequest {
  companion object {
    /**
     * Static factory for Java callers, who cannot use Kotlin default arguments here; it passes a
     * nullable reference straight through.
     */
    @Deprecated("Use primary constructor", ReplaceWith("SendPrescriptionToPharmacyRequest(prescriptionId, pharmacyId, reference)"))
    @JvmStatic
    fun create(prescriptionId: String, pharmacyId: String, reference: String?) =
      SendPrescriptionToPharmacyRequest(prescriptionId, pharmacyId, reference)

    /**
     * This two-argument overload leaves reference at its null default.
     */
    @Deprecated("Use primary constructor", ReplaceWith("SendPrescriptionToPharmacyRequest(prescriptionId, pharmacyId)"))
    @JvmStatic
    fun create(prescriptionId: String, pharmacyId: String): SendPrescriptionToPharmacyRequest =
      SendPrescriptionToPharmacyRequest(prescriptionId, pharmacyId)
  }
}
