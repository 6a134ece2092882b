/*
 * Reduces a stream of patient statuses to one patient: filter, take the first status that passes,
 * then map it. firstOrError fails if the stream completes first.
 */
package com.belvevia.sdk.user.patient.usecase

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.user.experimental.status.GetPatientStatus
import io.reactivex.Observable
import io.reactivex.Single

/**
 * A Loading status with a patient passes, so this can resolve before the final data arrives.
 */
internal fun Observable<GetPatientStatus>.toFirstData(): Single<Patient> {
    return filter(FirstDataPredicate)
        .firstOrError()
        .flatMap(GetPatientFirstDataMapper)
}

internal fun Observable<GetPatientStatus>.toReadyData(): Single<Patient> {
    return filter(ReadyDataPredicate)
        .firstOrError()
        .flatMap(GetPatientReadyDataMapper)
}
