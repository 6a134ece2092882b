/*
 * Pairs a prescription model with its list of allowed delivery-method strings.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response

internal data class PrescriptionModelDelivery(
    val prescriptionModel: PrescriptionModel,
    val deliveryMethods: List<String>
)
