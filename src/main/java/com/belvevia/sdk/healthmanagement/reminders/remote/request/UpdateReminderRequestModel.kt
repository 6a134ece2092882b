/*
 * Defines the JSON body sent to update a reminder; Gson writes each property under its
 * SerializedName key.
 */
package com.belvevia.sdk.healthmanagement.reminders.remote.request

import com.belvevia.sdk.healthmanagement.reminders.gateway.remote.response.ReminderTypeModel
import com.google.gson.annotations.SerializedName

/**
 * Uses the same keys as the create body plus id, which names the reminder being updated.
 */
internal data class UpdateReminderRequestModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("schedule")
    val schedule: String,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("schedule_offset")
    val scheduleOffset: Int,
    @SerializedName("type")
    val reminderTypeModel: ReminderTypeModel,
)
