/*
 * Predicate that filters out reminders Loading statuses.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetRemindersStatus
import io.reactivex.functions.Predicate

object ReminderLoadingFilter : Predicate<UseCaseStatus> {
    override fun test(status: UseCaseStatus): Boolean {
        // Returns false only for GetRemindersStatus.Loading; other statuses, including other
        // Loading types, give true.
        return status !is GetRemindersStatus.Loading
    }
}
