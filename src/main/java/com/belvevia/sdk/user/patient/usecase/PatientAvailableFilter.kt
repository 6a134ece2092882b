/*
 * Predicate for toFirstData that lets through the statuses FirstDataMapper can turn into a result.
 */
package com.belvevia.sdk.user.patient.usecase

import com.belvevia.sdk.user.experimental.status.GetLoggedInPatientStatus
import com.belvevia.sdk.user.experimental.status.GetLoggedInPatientStatus.Loading

import io.reactivex.functions.Predicate

internal object PatientAvailableFilter : Predicate<GetLoggedInPatientStatus> {

    override fun test(t: GetLoggedInPatientStatus): Boolean {
        return isPatientAvailable(t)
    }

    private fun isPatientAvailable(it: GetLoggedInPatientStatus): Boolean {
        // Non-Loading statuses always pass; Loading passes only with a non-null patient, so
        // FirstDataMapper's unwrap of that patient holds.
        return it !is Loading || it.patient != null
    }
}
