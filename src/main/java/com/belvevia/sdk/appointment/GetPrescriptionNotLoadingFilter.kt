/*
 * Drops the prescription loading status from an RxJava stream, letting every other UseCaseStatus
 * pass, including statuses from other use cases.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.experimental.status.GetPrescriptionStatus
import com.belvevia.sdk.core.usecase.UseCaseStatus
import io.reactivex.functions.Predicate

internal object GetPrescriptionNotLoadingFilter : Predicate<UseCaseStatus> {

    override fun test(status: UseCaseStatus): Boolean {
        return when (status) {
            is GetPrescriptionStatus.Loading -> false
            else -> true
        }
    }

}
