/*
 * Defines the JSON body sent to create a reminder; Gson writes each property under its
 * SerializedName key, such as schedule_offset.
 */
package com.belvevia.sdk.healthmanagement.reminders.remote.request

import com.belvevia.sdk.healthmanagement.reminders.gateway.remote.response.ReminderTypeModel
import com.google.gson.annotations.SerializedName

/**
 * The type goes out as a ReminderTypeModel under the key type.
 */
internal data class CreateReminderRequestModel(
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
