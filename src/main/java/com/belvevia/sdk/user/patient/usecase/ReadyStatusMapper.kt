/*
 * Wraps a saved patient in a Ready save status; SavePatientUseCase maps the updated patient
 * through it after invalidating caches.
 */
package com.belvevia.sdk.user.patient.usecase

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.user.experimental.status.SavePatientStatus
import io.reactivex.functions.Function

internal object ReadyStatusMapper : Function<Patient, SavePatientStatus> {
    override fun apply(patient: Patient): SavePatientStatus = SavePatientStatus.Ready(patient)
}
