/*
 * Adapts the Retrofit RemindersService to the ReminderGateway interface. Caller requests are
 * copied into wire request models, with the domain reminder type translated to the wire enum, and
 * wire replies are turned back into domain Reminder values. Create and update send failures
 * through mapError, so a 400 whose body mentions an invalid schedule reaches the caller as
 * InvalidScheduleError. List and delete hand errors back untouched. No state is kept beyond the
 * injected service.
 */
package com.belvevia.sdk.healthmanagement.reminders.gateway.remote

import com.belvevia.sdk.healthmanagement.reminders.gateway.ReminderGateway
import com.belvevia.sdk.healthmanagement.reminders.gateway.remote.response.GetRemindersModel
import com.belvevia.sdk.healthmanagement.reminders.gateway.remote.response.ReminderModel
import com.belvevia.sdk.healthmanagement.reminders.gateway.remote.response.ReminderTypeModel
import com.belvevia.sdk.healthmanagement.reminders.domain.exception.InvalidScheduleError
import com.belvevia.sdk.healthmanagement.reminders.domain.response.Reminder
import com.belvevia.sdk.healthmanagement.reminders.domain.response.ReminderType
import com.belvevia.sdk.healthmanagement.reminders.gateway.request.CreateReminderGatewayRequest
import com.belvevia.sdk.healthmanagement.reminders.gateway.request.DeleteReminderGatewayRequest
import com.belvevia.sdk.healthmanagement.reminders.gateway.request.UpdateReminderGatewayRequest
import com.belvevia.sdk.healthmanagement.reminders.remote.request.CreateReminderRequestModel
import com.belvevia.sdk.healthmanagement.reminders.remote.request.UpdateReminderRequestModel
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException
import javax.inject.Inject
import com.belvevia.sdk.core.network.HttpCodes

internal class RemoteReminderGateway @Inject constructor(
    private val service: RemindersService
) : ReminderGateway {

    override fun createReminder(gatewayRequest: CreateReminderGatewayRequest): Single<Reminder> {
        // The reminder title goes out as title. A 400 schedule rejection becomes InvalidScheduleError;
        // other errors pass through unchanged.
        return service.createReminder(
            CreateReminderRequestModel(
                title = gatewayRequest.reminderTitle,
                schedule = gatewayRequest.reminderSchedule,
                enabled = gatewayRequest.reminderEnabled,
                scheduleOffset = gatewayRequest.scheduleOffset,
                reminderTypeModel = gatewayRequest.reminderType.toRemoteType()
            )
        ).map(ReminderMapper)
            .onErrorResumeNext { Single.error(it.mapError()) }
    }

    override fun getReminders(): Single<List<Reminder>> {
        // The response wrapper is unpacked into its items, and each item is mapped on its own;
        // toList then gathers them back into one Single. An empty items list yields an empty list
        // rather than an error.
        return service.getReminders()
            .flattenAsObservable(ItemsExtractor)
            .map(ReminderModelMapper)
            .toList()
    }

    override fun updateReminder(gatewayRequest: UpdateReminderGatewayRequest): Completable {
        // The id is sent twice: in the path and as id in the body.
        return service.updateReminder(
            reminderId = gatewayRequest.reminderId,
            request = UpdateReminderRequestModel(
                id = gatewayRequest.reminderId,
                title = gatewayRequest.reminderTitle,
                schedule = gatewayRequest.reminderSchedule,
                enabled = gatewayRequest.reminderEnabled,
                scheduleOffset = gatewayRequest.scheduleOffset,
                reminderTypeModel = gatewayRequest.reminderType.toRemoteType()
            )
        ).onErrorResumeNext { Completable.error(it.mapError()) }
    }

    override fun deleteReminder(gatewayRequest: DeleteReminderGatewayRequest): Completable {
        // Only the id is sent, and errors reach the caller exactly as the service emits them.
        return service.deleteReminder(gatewayRequest.reminderId)
    }

    /**
     * The when is used as an expression, so it must be exhaustive; adding a domain type without a
     * branch here fails to compile.
     */
    private fun ReminderType.toRemoteType(): ReminderTypeModel =
        when (this) {
            ReminderType.APPOINTMENT -> ReminderTypeModel.APPOINTMENT
            ReminderType.MEDICATION -> ReminderTypeModel.MEDICATION
        }

    /**
     * Named Function objects give map a stateless mapper; each one delegates to
     * ReminderModel.toReminder.
     */
    private object ReminderMapper : io.reactivex.functions.Function<ReminderModel, Reminder> {
        override fun apply(model: ReminderModel): Reminder {
            return model.toReminder()
        }
    }

    private object ReminderModelMapper : io.reactivex.functions.Function<ReminderModel, Reminder> {
        override fun apply(model: ReminderModel): Reminder {
            return model.toReminder()
        }
    }

    /**
     * Returns the list that Gson parsed from the items field.
     */
    private object ItemsExtractor : io.reactivex.functions.Function<GetRemindersModel, List<ReminderModel>> {
        override fun apply(getResponse: GetRemindersModel): List<ReminderModel> {
            return getResponse.reminders
        }
    }

    /**
     * Kept in the companion so the extension does not depend on a gateway instance.
     */
    companion object {
        // A 400 response whose body reports an invalid schedule becomes InvalidScheduleError.
        private fun Throwable.mapError(): Throwable {
            // Example: a 400 whose body contains the schedule message maps to
            // InvalidScheduleError, while a 400 with any other body, or a 500, is returned
            // unchanged. Calling string() reads and consumes the error body.
            if (this is HttpException && this.code() == HttpCodes.BAD_REQUEST && this.response()?.errorBody()?.string()?.contains("Invalid reminder schedule") == true) {
                return InvalidScheduleError
            }
            return this
        }
    }
}
