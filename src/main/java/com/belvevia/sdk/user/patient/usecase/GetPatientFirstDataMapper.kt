/*
 * Turns one patient status into a single-item Single: Ready and Loading give their patient and
 * Error fails with its throwable.
 */
package com.belvevia.sdk.user.patient.usecase

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.user.experimental.status.GetPatientStatus
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object GetPatientFirstDataMapper : Function<GetPatientStatus, SingleSource<Patient>> {
    /**
     * A Loading status must carry a patient; toFirstData makes sure of this by filtering with
     * FirstDataPredicate first.
     */
    override fun apply(status: GetPatientStatus): SingleSource<Patient> = when (status) {
        is GetPatientStatus.Ready -> Single.just(status.patient)
        is GetPatientStatus.Loading -> Single.just(status.patient!!)
        is GetPatientStatus.Error -> Single.error(status.throwable)
    }
}
