/*
 * Describes the reminders REST endpoints to Retrofit, which builds the implementation: POST and
 * GET act on the collection path, while PUT and DELETE address a single reminder by the id placed
 * in the path. Every call sends the same two fixed headers.
 */
package com.belvevia.sdk.healthmanagement.reminders.gateway.remote

import com.belvevia.sdk.healthmanagement.reminders.gateway.remote.response.GetRemindersModel
import com.belvevia.sdk.healthmanagement.reminders.gateway.remote.response.ReminderModel
import com.belvevia.sdk.healthmanagement.reminders.remote.request.CreateReminderRequestModel
import com.belvevia.sdk.healthmanagement.reminders.remote.request.UpdateReminderRequestModel
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface RemindersService {

    @Headers(
        "Service: AI",
        "Authorization-Scope: basic"
    )
    /**
     * Retrofit serializes the body to JSON and parses the reply into a ReminderModel; the path is
     * relative to the Retrofit base URL.
     */
    @POST("cm-bff/v1/reminders")
    fun createReminder(@Body request: CreateReminderRequestModel): Single<ReminderModel>

    @GET("cm-bff/v1/reminders")
    @Headers(
        "Service: AI",
        "Authorization-Scope: basic"
    )
    fun getReminders(): Single<GetRemindersModel>

    @Headers(
        "Service: AI",
        "Authorization-Scope: basic"
    )
    /**
     * A Completable ignores any response body and only reports success or failure.
     */
    @PUT("cm-bff/v1/reminders/{reminder_id}")
    fun updateReminder(
        @Path("reminder_id") reminderId: String,
        @Body request: UpdateReminderRequestModel
    ): Completable

    @DELETE("cm-bff/v1/reminders/{reminder_id}")
    @Headers(
        "Service: AI",
        "Authorization-Scope: basic"
    )
    fun deleteReminder(
        @Path("reminder_id") reminderId: String
    ): Completable
}
