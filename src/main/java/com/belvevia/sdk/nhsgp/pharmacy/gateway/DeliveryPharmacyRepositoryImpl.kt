/*
 * Loads a patient's selected pharmacies from the prescription service, maps the response to
 * Pharmacy objects and marks every one as a delivery pharmacy.
 */
package com.belvevia.sdk.nhsgp.pharmacy.gateway

import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.nhsgp.pharmacy.repository.DeliveryPharmacyRepository
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.RepeatPrescriptionService
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.mapper.PharmacyListMapper

import io.reactivex.Single

import javax.inject.Inject

internal class DeliveryPharmacyRepositoryImpl @Inject
internal constructor(private val service: RepeatPrescriptionService,
                     private val mapper: PharmacyListMapper) : DeliveryPharmacyRepository {

  // copy builds new Pharmacy values with the flag set rather than changing the mapper's output;
  // service errors reach the caller unchanged.
  override fun getDeliveryPharmacies(patientId: String): Single<List<Pharmacy>> = service.getSelectedPharmacies(patientId)
      .map { response ->
        mapper.map(response)
            .map { it.copy(isDeliveryPharmacy = true) }
      }
}
