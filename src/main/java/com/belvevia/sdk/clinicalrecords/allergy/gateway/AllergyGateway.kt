/*
 * Contract for saving and loading one patient's allergies by patient id; saving completes without
 * a value, and loading emits domain allergies.
 */
package com.belvevia.sdk.clinicalrecords.allergy.gateway

import com.belvevia.sdk.clinicalrecords.allergy.domain.request.SaveAllergyRequest
import com.belvevia.sdk.clinicalrecords.allergy.domain.response.Allergy

import io.reactivex.Completable
import io.reactivex.Single

interface AllergyGateway {
    fun saveAllergies(patientId: String, allergyList: List<SaveAllergyRequest>): Completable
    fun getAllergies(patientId: String): Single<List<Allergy>>
}
