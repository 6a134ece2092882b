/*
 * Declares the medication operations for a patient: fetching the list as a Single and saving a
 * batch of changes as a Completable.
 */
package com.belvevia.sdk.clinicalrecords.medication.gateway

import com.belvevia.sdk.clinicalrecords.medication.domain.request.SaveMedicationRequest
import com.belvevia.sdk.clinicalrecords.medication.domain.response.Medication
import io.reactivex.Completable
import io.reactivex.Single

interface MedicationsGateway {

    fun getMedications(patientId: String): Single<List<Medication>>

    fun saveMedications(patientId: String, medications: List<SaveMedicationRequest>): Completable
}
