/*
 * Rejects every Loading status, so only a settled Ready or Error status passes.
 */
package com.belvevia.sdk.user.patient.usecase

import com.belvevia.sdk.user.experimental.status.GetPatientStatus
import io.reactivex.functions.Predicate

internal object ReadyDataPredicate : Predicate<GetPatientStatus> {
    override fun test(status: GetPatientStatus): Boolean = when (status) {
        is GetPatientStatus.Loading -> false
        else -> true
    }
}
