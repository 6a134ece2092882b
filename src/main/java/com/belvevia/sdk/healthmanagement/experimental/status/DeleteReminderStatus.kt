/*
 * Sealed status for deleting a reminder, so a when over it can cover Ready, Loading and Error
 * without an else branch.
 */
package com.belvevia.sdk.healthmanagement.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class DeleteReminderStatus : UseCaseStatus {
    data class Ready(val reminderId: String) : DeleteReminderStatus()
    object Loading : DeleteReminderStatus()
    data class Error(override val throwable: Throwable) : DeleteReminderStatus(), ErrorState
}
