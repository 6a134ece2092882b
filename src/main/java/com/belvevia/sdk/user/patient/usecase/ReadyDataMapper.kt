/*
 * Maps the first non-Loading status from toReadyData to a patient or to the status's error.
 */
package com.belvevia.sdk.user.patient.usecase

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.user.experimental.status.GetLoggedInPatientStatus
import com.belvevia.sdk.user.experimental.status.GetLoggedInPatientStatus.Error
import com.belvevia.sdk.user.experimental.status.GetLoggedInPatientStatus.Loading
import com.belvevia.sdk.user.experimental.status.GetLoggedInPatientStatus.Ready

import io.reactivex.Single
import io.reactivex.functions.Function

internal object ReadyDataMapper : Function<GetLoggedInPatientStatus, Single<Patient>> {

    override fun apply(status: GetLoggedInPatientStatus): Single<Patient> {
        // Ready yields its patient, and Error fails the Single with its throwable. The Loading
        // branch runs only if a caller skips NotLoadingFilter, and then it needs a non-null
        // patient.
        return when (status) {
            is Ready -> Single.just(status.patient)
            is Loading -> Single.just(status.patient!!)
            is Error -> Single.error<Patient>(status.throwable)
        }
    }
}
