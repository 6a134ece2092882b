/*
 * Gson target for the list reply, reading reminders from items.
 */
package com.belvevia.sdk.healthmanagement.reminders.gateway.remote.response

import com.google.gson.annotations.SerializedName

data class GetRemindersModel(
    @SerializedName("items")
    val reminders: List<ReminderModel>
)
