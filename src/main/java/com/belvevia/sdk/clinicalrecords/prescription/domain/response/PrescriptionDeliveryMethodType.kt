/*
 * Names the three delivery methods that a Prescription's deliveryMethod field can hold.
 */
package com.belvevia.sdk.clinicalrecords.prescription.domain.response

enum class PrescriptionDeliveryMethodType {
    NOT_CHOSEN,
    PHARMACY_PICKUP,
    HOME_DELIVERY
}
