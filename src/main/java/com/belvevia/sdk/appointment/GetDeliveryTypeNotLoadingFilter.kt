/*
 * Drops the loading status of a single delivery type fetch from an RxJava stream, letting every
 * other UseCaseStatus pass unchanged.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.experimental.status.GetDeliveryTypeStatus
import com.belvevia.sdk.core.usecase.UseCaseStatus
import io.reactivex.functions.Predicate

internal object GetDeliveryTypeNotLoadingFilter : Predicate<UseCaseStatus> {

    override fun test(status: UseCaseStatus): Boolean {
        return when (status) {
            is GetDeliveryTypeStatus.Loading -> false
            else -> true
        }
    }

}
