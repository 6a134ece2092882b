/*
 * Turns errors from a cancel-appointment call into a Completable error. One 422 response becomes
 * AppointmentAlreadyCancelledException. To spot it, the code reads the HTTP error body as JSON
 * with Gson and looks for a state entry that records a rejected cancel from the cancelled state.
 * All other errors pass through unchanged.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.sdk.appointment.booking.domain.exception.AppointmentAlreadyCancelledException
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.HttpException
import com.belvevia.sdk.core.network.HttpCodes

class CancelAppointmentErrorHandler @Inject constructor(
    private val gson: Gson
) {

    private fun HttpException.hasErrorState(): Boolean {
        return try {
            // A missing body, malformed JSON or an absent field ends in the catch below and counts
            // as no match.
            val errorResponse = gson.fromJson(response()?.errorBody()?.charStream(), CancelAppointmentErrorModel::class.java)

            // Data class equality means error, event and state must all match exactly.
            errorResponse.errorDetails.states.contains(
                CancelAppointmentErrorModel.ErrorDetails.State(
                    error = "invalid_transition",
                    event = "cancel",
                    state = "cancelled"
                )
            )
        } catch (e: Throwable) {
            false
        }
    }

    // A 422 reporting an invalid "cancel" transition from "cancelled" means the appointment was already cancelled
    fun mapCancelError(error: Throwable): Completable {
        if (error is HttpException) {
            if (error.code() == HttpCodes.UNPROCESSABLE_ENTITY && error.hasErrorState()) {
                return Completable.error(AppointmentAlreadyCancelledException())
            }
        }
        return Completable.error(error)
    }

    /**
     * Only the fields that hasErrorState reads are modelled here.
     */
    private data class CancelAppointmentErrorModel(@SerializedName("error_details") val errorDetails: ErrorDetails) {

        data class ErrorDetails(@SerializedName("state") val states: List<State>) {

            data class State(
                @SerializedName("error") val error: String,
                @SerializedName("event") val event: String,
                @SerializedName("state") val state: String
            )
        }
    }
}
