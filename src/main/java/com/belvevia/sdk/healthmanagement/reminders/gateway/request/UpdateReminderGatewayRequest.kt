/*
 * Holds the values for updating a reminder: the create fields plus the id of the reminder to
 * change.
 */
package com.belvevia.sdk.healthmanagement.reminders.gateway.request

import com.belvevia.sdk.healthmanagement.reminders.domain.response.ReminderType

internal data class UpdateReminderGatewayRequest(
    val reminderId: String,
    val reminderTitle: String,
    val reminderSchedule: String,
    val reminderEnabled: Boolean,
    val scheduleOffset: Int,
    val reminderType: ReminderType,
)
