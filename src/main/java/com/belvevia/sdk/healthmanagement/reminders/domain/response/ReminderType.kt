/*
 * Names the two kinds of reminder a Reminder can carry.
 */
package com.belvevia.sdk.healthmanagement.reminders.domain.response

enum class ReminderType {
    APPOINTMENT,
    MEDICATION
}
