/*
 * Callbacks for deleting a reminder: success carries no data, and failures use the inherited error
 * callbacks.
 */
package com.belvevia.sdk.healthmanagement.reminders.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface DeleteReminderOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onReminderDeleted()
}
