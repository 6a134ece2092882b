/*
 * Identifies the reminder to delete by its id alone.
 */
package com.belvevia.sdk.healthmanagement.reminders.gateway.request

internal data class DeleteReminderGatewayRequest(
    val reminderId: String,
)
