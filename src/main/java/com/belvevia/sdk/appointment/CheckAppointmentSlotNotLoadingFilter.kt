/*
 * Drops the loading status of the appointment slot check from an RxJava stream, letting every
 * other UseCaseStatus pass, including statuses from other use cases.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.experimental.status.CheckAppointmentSlotStatus
import com.belvevia.sdk.core.usecase.UseCaseStatus
import io.reactivex.functions.Predicate

internal object CheckAppointmentSlotNotLoadingFilter : Predicate<UseCaseStatus> {

    override fun test(status: UseCaseStatus): Boolean {
        return when (status) {
            is CheckAppointmentSlotStatus.Loading -> false
            else -> true
        }
    }

}
