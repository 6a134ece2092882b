/*
 * Converts the delivery method enum read from network JSON into the domain delivery method type.
 * The conversion is reachable both through the injectable Mapper and through a companion function
 * that other code can call without an instance.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response

import com.belvevia.sdk.clinicalrecords.prescription.domain.response.PrescriptionDeliveryMethodType
import com.belvevia.sdk.core.Mapper

import javax.inject.Inject

public class DeliveryMethodMapper @Inject constructor() : Mapper<DeliveryMethodModel?, PrescriptionDeliveryMethodType?> {
  override fun map(from: DeliveryMethodModel?): PrescriptionDeliveryMethodType? {
    return DeliveryMethodMapper.toDeliveryMethodType(from)
  }

  public companion object {
    public fun toDeliveryMethodType(deliveryMethodModel: DeliveryMethodModel?): PrescriptionDeliveryMethodType? {
      // A null model falls to the else branch and returns null, so callers must handle a missing
      // delivery method.
      return when (deliveryMethodModel) {
        DeliveryMethodModel.NOT_CHOSEN -> PrescriptionDeliveryMethodType.NOT_CHOSEN
        DeliveryMethodModel.PHARMACY_PICKUP -> PrescriptionDeliveryMethodType.PHARMACY_PICKUP
        DeliveryMethodModel.HOME_DELIVERY -> PrescriptionDeliveryMethodType.HOME_DELIVERY
        else -> null
      }
    }
  }
}
