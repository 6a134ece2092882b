package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic

/**
 * Request used when get the list of available delivery types.
 *
 * @property prescriptionId Prescription id
 * @property postcode Patient postcode
 */
data class GetDeliveryTypesRequest(val prescriptionId: String, val postcode: String) : UseCaseRequest {
  companion object {
    /**
     * Create request object.
     *
     * @param prescriptionId prescription identifier.
     * @param postcode patient postcode.
     * @return [GetDeliveryTypesRequest]
     */
    @Deprecated(
        message = "Use primary constructor",
        replaceWith = ReplaceWith("GetDeliveryTypesRequest(prescriptionId, postcode)")
    )
    @JvmStatic
    fun create(prescriptionId: String, postcode: String): GetDeliveryTypesRequest {
      // Delegates to the constructor, so both paths give equal requests for the same arguments.
      return GetDeliveryTypesRequest(prescriptionId, postcode)
    }
  }
}
