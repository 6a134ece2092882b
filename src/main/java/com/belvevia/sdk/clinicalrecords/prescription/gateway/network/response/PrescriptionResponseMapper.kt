/*
 * Builds the domain Prescription from a PrescriptionModelDelivery, mostly by copying fields of its
 * prescription model and sending nested parts through the drug, address, delivery-type, state and
 * delivery-method mappers. The untyped map entry point casts and delegates to the static
 * toPrescription, which holds all the logic. The separate deliveryMethods list sets two boolean
 * flags by exact string match.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response

import com.belvevia.sdk.clinicalrecords.prescription.domain.response.Prescription
import com.belvevia.sdk.common.address.gateway.network.mapper.AddressModelToAddressMapper
import com.belvevia.sdk.core.Mapper

import javax.inject.Inject

internal class PrescriptionResponseMapper @Inject constructor(
    private val drugModelMapper: DrugMapper,
    private val addressModelToAddressMapper: AddressModelToAddressMapper,
    private val deliveryTypeModelMapper: DeliveryTypeModelMapper,
    private val prescriptionDeliveryMethodTypeModelMapper: DeliveryMethodMapper,
    private val prescriptionStateModelMapper: PrescriptionStateMapper
) : Mapper<Any?, Prescription?> {

    override fun map(input: Any?): Prescription? {
        // Null passes through and yields null; any other type than PrescriptionModelDelivery
        // throws ClassCastException.
        return toPrescription(input as PrescriptionModelDelivery?)
    }

    companion object {
        @Suppress("ReturnCount")
        @JvmStatic
        fun toPrescription(modelDelivery: PrescriptionModelDelivery?): Prescription? {
            // Null input yields null before any field is read.
            modelDelivery ?: return null
            val prescriptionModel = modelDelivery.prescriptionModel
            val deliveryMethods = modelDelivery.deliveryMethods

            // Drugs default to an empty list when the model has none, and mapNotNull drops null
            // results. The flags match exact, case-sensitive strings: ["PHARMACY_PICKUP"] gives
            // home delivery false and pharmacy pickup true, and an empty list gives false for
            // both.
            return Prescription(
                prescriptionModel.id,
                prescriptionModel.sendToAddress,
                prescriptionModel.drugs?.mapNotNull(DrugMapper::toDrug) ?: listOf(),
                AddressModelToAddressMapper().map(prescriptionModel.deliveryAddress),
                DeliveryTypeModelMapper.toDeliveryType(prescriptionModel.deliveryType),
                prescriptionModel.deliveryTypeId,
                deliveryMethods.contains("HOME_DELIVERY"),
                deliveryMethods.contains("PHARMACY_PICKUP"),
                PrescriptionStateMapper().map(prescriptionModel.prescriptionState),
                DeliveryMethodMapper.toDeliveryMethodType(prescriptionModel.deliveryMethodType),
                prescriptionModel.pharmacyId,
                prescriptionModel.deliveryAddressId,
                prescriptionModel.reference,
                prescriptionModel.pharmacyDetails
            )
        }
    }
}
