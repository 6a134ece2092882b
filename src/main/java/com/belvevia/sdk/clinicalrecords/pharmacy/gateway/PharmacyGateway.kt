/*
 * Declares the pharmacy operations for one patient as Rx types: save by reference, delete by
 * pharmacy id, and list all pharmacies.
 */
package com.belvevia.sdk.clinicalrecords.pharmacy.gateway

import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import io.reactivex.Completable
import io.reactivex.Single

interface PharmacyGateway {
    fun savePharmacy(patientId: String, reference: String): Single<Pharmacy>
    fun deletePharmacy(patientId: String, pharmacyId: String): Completable
    fun getPharmacies(patientId: String): Single<List<Pharmacy>>
}
