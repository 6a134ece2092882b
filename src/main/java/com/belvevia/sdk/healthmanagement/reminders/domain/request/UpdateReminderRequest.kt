/*
 * Input for updating a reminder: the same fields as creation plus the id of the reminder being
 * changed, all held in one immutable value.
 */
package com.belvevia.sdk.healthmanagement.reminders.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.response.ReminderType

data class UpdateReminderRequest(
    val reminderId: String,
    val reminderTitle: String,
    val reminderSchedule: String,
    val reminderEnabled: Boolean,
    val scheduleOffset: Int,
    val reminderType: ReminderType
) : UseCaseRequest
