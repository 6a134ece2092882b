/*
 * Callbacks for fetching reminders: success delivers the whole list in one call, and failures go
 * to the inherited authentication and network callbacks.
 */
package com.belvevia.sdk.healthmanagement.reminders.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthmanagement.reminders.domain.response.Reminder

interface GetRemindersOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onRemindersReceived(reminders: List<Reminder>)
}
