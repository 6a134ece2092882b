/*
 * Holds the values for creating a reminder, passed between gateway-layer calls.
 */
package com.belvevia.sdk.healthmanagement.reminders.gateway.request

import com.belvevia.sdk.healthmanagement.reminders.domain.response.ReminderType

/**
 * Has no id field, and the type stays a domain ReminderType here.
 */
internal data class CreateReminderGatewayRequest(
    val reminderTitle: String,
    val reminderSchedule: String,
    val reminderEnabled: Boolean,
    val scheduleOffset: Int,
    val reminderType: ReminderType,
)
