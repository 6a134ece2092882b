/*
 * Holds one reminder as a plan data item: its id, title, schedule string, enabled flag, offset and
 * type.
 */
package com.belvevia.sdk.healthmanagement.reminders.domain.response

import com.belvevia.sdk.healthmanagement.management.domain.response.PlanDataItem

data class Reminder(
    override val id: String,
    val title: String,
    val schedule: String,
    val enabled: Boolean,
    val scheduleOffset: Int,
    val reminderType: ReminderType
) : PlanDataItem
