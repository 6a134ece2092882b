/*
 * Passes every status except a Loading that has no patient, so the first usable patient can be
 * taken early.
 */
package com.belvevia.sdk.user.patient.usecase

import com.belvevia.sdk.user.experimental.status.GetPatientStatus
import io.reactivex.functions.Predicate

internal object FirstDataPredicate : Predicate<GetPatientStatus> {
    override fun test(status: GetPatientStatus): Boolean = when (status) {
        is GetPatientStatus.Loading -> status.patient != null
        else -> true
    }
}
