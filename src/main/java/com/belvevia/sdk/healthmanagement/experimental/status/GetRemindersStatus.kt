/*
 * Sealed set of states for fetching reminders, each variant also being a UseCaseStatus.
 */
package com.belvevia.sdk.healthmanagement.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthmanagement.reminders.domain.response.Reminder

sealed class GetRemindersStatus : UseCaseStatus {

    /**
     * When we are initially loading the reminders
     */
    object Loading : GetRemindersStatus()

    data class Ready(
        val reminders: List<Reminder>
    ) : GetRemindersStatus()

    /**
     * Also an ErrorState, so code written against ErrorState can read the throwable without
     * knowing it came from the reminders fetch.
     */
    data class Error(override val throwable: Throwable) : GetRemindersStatus(), ErrorState
}
