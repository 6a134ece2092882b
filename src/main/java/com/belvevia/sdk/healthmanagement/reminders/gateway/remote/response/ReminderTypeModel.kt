/*
 * Wire reminder types, serialized by Gson as appointment and medication.
 */
package com.belvevia.sdk.healthmanagement.reminders.gateway.remote.response

import com.google.gson.annotations.SerializedName

enum class ReminderTypeModel {
    @SerializedName("appointment")
    APPOINTMENT,
    @SerializedName("medication")
    MEDICATION
}
