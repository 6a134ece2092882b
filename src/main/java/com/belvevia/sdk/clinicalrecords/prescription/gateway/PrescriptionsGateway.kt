/*
 * Declares the prescription operations callers depend on. They fetch a prescription or a delivery
 * type, list delivery options by postcode, and request pharmacy pickup or home delivery, each
 * returned as a lazy RxJava Single or Completable.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway

import com.belvevia.sdk.clinicalrecords.prescription.domain.response.DeliveryType
import com.belvevia.sdk.clinicalrecords.prescription.domain.response.Prescription
import io.reactivex.Completable
import io.reactivex.Single

interface PrescriptionsGateway {
    fun getPrescription(prescriptionId: String): Single<Prescription>
    fun requestPharmacyPickup(prescriptionId: String, pharmacyId: String, address: String?): Completable
    fun getDeliveryType(deliveryTypeId: String): Single<DeliveryType>
    fun requestHomeDelivery(prescriptionId: String, supplierId: String, addressId: String): Completable
    fun getDeliveryOptions(prescriptionId: String, postcode: String): Single<List<DeliveryType>>
}
