/*
 * Drops the loading status of the delivery types list from an RxJava stream, letting every other
 * UseCaseStatus pass unchanged.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.experimental.status.GetDeliveryTypesStatus
import com.belvevia.sdk.core.usecase.UseCaseStatus
import io.reactivex.functions.Predicate

internal object GetDeliveryTypesNotLoadingFilter : Predicate<UseCaseStatus> {

    override fun test(status: UseCaseStatus): Boolean {
        return when (status) {
            is GetDeliveryTypesStatus.Loading -> false
            else -> true
        }
    }

}
