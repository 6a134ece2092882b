/*
 * Immutable use-case request naming a prescription, a destination address and a supplier;
 * data-class equality compares all three.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import kotlin.jvm.JvmStatic

data class SendPrescriptionToHomeRequest(val prescriptionId: String, val addressId: String, val supplierId: String) :
  UseCaseRequest {
  companion object {
    /**
     * Java-static factory that passes its three arguments unchanged to the primary constructor.
     */
    @Deprecated("Use primary constructor", ReplaceWith("SendPrescriptionToHomeRequest(prescriptionId, addressId, supplierId)"))
    @JvmStatic
    fun create(prescriptionId: String, addressId: String, supplierId: String) =
      SendPrescriptionToHomeRequest(prescriptionId, addressId, supplierId)
  }
}
