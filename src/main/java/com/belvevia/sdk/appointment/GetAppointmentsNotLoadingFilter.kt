/*
 * Drops the loading status of the appointments list from an RxJava stream, letting every other
 * UseCaseStatus pass, including statuses from other use cases.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.experimental.status.GetAppointmentsStatus
import com.belvevia.sdk.core.usecase.UseCaseStatus
import io.reactivex.functions.Predicate

internal object GetAppointmentsNotLoadingFilter : Predicate<UseCaseStatus> {

    override fun test(status: UseCaseStatus): Boolean {
        return when (status) {
            is GetAppointmentsStatus.Loading -> false
            else -> true
        }
    }

}
