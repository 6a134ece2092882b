/*
 * Declares the reminder operations the rest of the SDK calls, in RxJava form: create and list give
 * back domain Reminder values, while update and delete only signal completion or an error.
 */
package com.belvevia.sdk.healthmanagement.reminders.gateway

import com.belvevia.sdk.healthmanagement.reminders.domain.response.Reminder
import com.belvevia.sdk.healthmanagement.reminders.gateway.request.CreateReminderGatewayRequest
import com.belvevia.sdk.healthmanagement.reminders.gateway.request.DeleteReminderGatewayRequest
import com.belvevia.sdk.healthmanagement.reminders.gateway.request.UpdateReminderGatewayRequest
import io.reactivex.Completable
import io.reactivex.Single

internal interface ReminderGateway {

    fun createReminder(gatewayRequest: CreateReminderGatewayRequest)
            : Single<Reminder>

    /**
     * Emits the whole list in one value, not item by item.
     */
    fun getReminders(): Single<List<Reminder>>

    fun updateReminder(gatewayRequest: UpdateReminderGatewayRequest)
            : Completable

    fun deleteReminder(gatewayRequest: DeleteReminderGatewayRequest)
            : Completable
}
