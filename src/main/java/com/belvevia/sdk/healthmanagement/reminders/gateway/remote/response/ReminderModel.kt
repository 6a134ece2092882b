/*
 * Gson fills this model from one reminder JSON object, and toReminder turns it into the domain
 * Reminder by converting the type enum and defaulting a missing offset.
 */
package com.belvevia.sdk.healthmanagement.reminders.gateway.remote.response

import com.belvevia.sdk.healthmanagement.reminders.domain.response.Reminder
import com.belvevia.sdk.healthmanagement.reminders.domain.response.ReminderType
import com.google.gson.annotations.SerializedName

data class ReminderModel(
    @SerializedName("id")
    private val id: String,
    @SerializedName("title")
    private val title: String,
    @SerializedName("schedule")
    private val schedule: String,
    @SerializedName("enabled")
    private val enabled: Boolean,
    @SerializedName("schedule_offset")
    private val scheduleOffset: Int?,
    @SerializedName("type")
    private val reminderTypeModel: ReminderTypeModel
) {

    fun toReminder(): Reminder {
        // Exhaustive when: each wire type maps to the domain value of the same name.
        val reminderType = when (reminderTypeModel) {
            ReminderTypeModel.APPOINTMENT -> ReminderType.APPOINTMENT
            ReminderTypeModel.MEDICATION -> ReminderType.MEDICATION
        }
        return Reminder(
            id = id,
            title = title,
            schedule = schedule,
            enabled = enabled,
            scheduleOffset = scheduleOffset ?: 0,
            reminderType = reminderType
        )
    }
}
