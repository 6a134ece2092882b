/*
 * Declares the repeat-prescription operations: listing or fetching one prescription for a patient,
 * reordering with an optional pharmacy, listing pharmacies and marking a prescription collected.
 * All are RxJava streams except collection marking, which suspends.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway

import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.nhsgp.repeatprescription.domain.response.RepeatPrescription
import io.reactivex.Completable
import io.reactivex.Single

internal interface RepeatPrescriptionGateway {
    fun getRepeatPrescriptions(patientId: String): Single<List<RepeatPrescription>>
    fun reorderPrescription(prescriptionId: String, pharmacyId: String?): Completable
    fun getRepeatPrescription(patientId: String, prescriptionId: String): Single<RepeatPrescription>
    fun getPharmacies(): Single<List<Pharmacy>>
    suspend fun markCollected(prescriptionId: String)
}
