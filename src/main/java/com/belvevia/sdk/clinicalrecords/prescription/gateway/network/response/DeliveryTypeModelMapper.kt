/*
 * Turns a network DeliveryTypeModel into the domain DeliveryType by copying its id, name and
 * display text, passing null through as null. The instance map casts its untyped input and hands
 * off to the static toDeliveryType, which other mappers call directly.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response

import com.belvevia.sdk.clinicalrecords.prescription.domain.response.DeliveryType
import com.belvevia.sdk.core.Mapper

import javax.inject.Inject

class DeliveryTypeModelMapper @Inject constructor() : Mapper<Any?, DeliveryType?> {
    override fun map(input: Any?): DeliveryType? {
        // The unchecked cast lets null through but throws ClassCastException for any input that is
        // neither null nor a DeliveryTypeModel.
        return toDeliveryType(input as DeliveryTypeModel?)
    }

    companion object {
        @JvmStatic
        fun toDeliveryType(deliveryTypeModel: DeliveryTypeModel?): DeliveryType? {
            return deliveryTypeModel?.let { DeliveryType(it.id, it.name, it.displayText) }
        }
    }
}
