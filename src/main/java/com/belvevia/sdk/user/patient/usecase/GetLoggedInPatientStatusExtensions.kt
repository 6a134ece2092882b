/*
 * Reduces a status stream to a single patient.
 */
package com.belvevia.sdk.user.patient.usecase

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.user.experimental.status.GetLoggedInPatientStatus

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Takes the first status that carries a patient, Loading included; if the stream completes without
 * one, firstOrError fails.
 */
fun Observable<GetLoggedInPatientStatus>.toFirstData(): Single<Patient> {
    return filter(PatientAvailableFilter)
        .firstOrError()
        .flatMap(FirstDataMapper)
}

/**
 * Waits past all Loading statuses for the first Ready or Error.
 */
fun Observable<GetLoggedInPatientStatus>.toReadyData(): Single<Patient> {
    return filter(NotLoadingFilter)
        .firstOrError()
        .flatMap(ReadyDataMapper)
}
