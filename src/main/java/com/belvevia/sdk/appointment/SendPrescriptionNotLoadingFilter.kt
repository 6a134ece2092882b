/*
 * Drops the loading status of sending a prescription to home from an RxJava stream, letting every
 * other UseCaseStatus pass unchanged.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.experimental.status.SendPrescriptionToHomeStatus
import com.belvevia.sdk.core.usecase.UseCaseStatus
import io.reactivex.functions.Predicate

internal object SendPrescriptionNotLoadingFilter : Predicate<UseCaseStatus> {

    override fun test(status: UseCaseStatus): Boolean {
        return when (status) {
            is SendPrescriptionToHomeStatus.Loading -> false
            else -> true
        }
    }

}
