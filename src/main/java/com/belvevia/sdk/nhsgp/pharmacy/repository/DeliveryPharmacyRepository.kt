/*
 * Contract for fetching a patient's delivery pharmacies as a single asynchronous list result.
 */
package com.belvevia.sdk.nhsgp.pharmacy.repository

import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy

import io.reactivex.Single

internal interface DeliveryPharmacyRepository {
  fun getDeliveryPharmacies(patientId: String): Single<List<Pharmacy>>
}
