/*
 * Input that names the reminder to delete only by its String id.
 */
package com.belvevia.sdk.healthmanagement.reminders.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class DeleteReminderRequest(val reminderId: String) : UseCaseRequest
