/*
 * Predicate that rejects Loading statuses, so toReadyData passes only Ready or Error on to
 * ReadyDataMapper.
 */
package com.belvevia.sdk.user.patient.usecase

import com.belvevia.sdk.user.experimental.status.GetLoggedInPatientStatus
import com.belvevia.sdk.user.experimental.status.GetLoggedInPatientStatus.Loading

import io.reactivex.functions.Predicate

internal object NotLoadingFilter : Predicate<GetLoggedInPatientStatus> {

    override fun test(t: GetLoggedInPatientStatus): Boolean {
        return isNotLoading(t)
    }

    private fun isNotLoading(it: GetLoggedInPatientStatus): Boolean {
        // Error passes too, so a failure still ends the wait.
        return it !is Loading
    }
}
