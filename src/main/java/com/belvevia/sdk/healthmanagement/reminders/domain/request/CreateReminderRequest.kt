/*
 * Immutable input for creating a reminder, with the schedule carried as a raw String; as a data
 * class it compares by value.
 */
package com.belvevia.sdk.healthmanagement.reminders.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.response.ReminderType

data class CreateReminderRequest(
    val reminderTitle: String,
    val reminderSchedule: String,
    val reminderEnabled: Boolean,
    val scheduleOffset: Int,
    val reminderType: ReminderType
) : UseCaseRequest
