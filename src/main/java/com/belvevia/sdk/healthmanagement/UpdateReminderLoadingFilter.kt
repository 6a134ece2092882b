/*
 * Predicate that rejects update-reminder Loading statuses.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthmanagement.experimental.status.UpdateReminderStatus
import io.reactivex.functions.Predicate

object UpdateReminderLoadingFilter : Predicate<UseCaseStatus> {
    override fun test(status: UseCaseStatus): Boolean {
        // Only UpdateReminderStatus.Loading gives false; every other status, of any type, gives
        // true.
        return status !is UpdateReminderStatus.Loading
    }
}
