/*
 * Parses the error body of a failed booking call into a booking error model and picks what to
 * surface: a slot-unavailable exception with alternative slots, an already-booked exception, or
 * the original HttpException when neither matches. A null input yields null.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.sdk.appointment.booking.domain.exception.AppointmentAlreadyBookedException
import com.belvevia.sdk.appointment.booking.domain.exception.SlotUnavailableException
import com.belvevia.sdk.appointment.booking.gateway.network.models.NewAppointmentErrorModel
import com.belvevia.sdk.common.error.gateway.network.BabylonApiErrorParser
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject
import retrofit2.HttpException

/**
 * Maps booking HTTP errors into typed booking domain exceptions.
 */
internal class NewAppointmentErrorModelMapper
@Inject constructor(
    private val babylonApiErrorParser: BabylonApiErrorParser,
    private val slotModelToSlotMapper: SlotMapper
) : Mapper<HttpException?, Throwable?> {

    override fun map(from: HttpException?): Throwable? {
        if (from == null) return null
        // When parsing gives null, the elvis returns the original exception unchanged instead of a
        // domain exception.
        val errorModel = babylonApiErrorParser.parseErrorWithResult(
            NewAppointmentErrorModel::class.java,
            from.response()?.errorBody(),
            BabylonApiErrorParser.NullErrorFallback
        ) ?: return from

        // The name comparison ignores case, so "noavailabilityerror" matches too; because it is
        // checked first, an error model carrying both this name and the already-booked message
        // becomes SlotUnavailableException.
        return if ("NoAvailabilityError".equals(errorModel.error, ignoreCase = true)) {
            // Each alternative slot model goes through SlotMapper.toSlot; a missing list becomes
            // an empty one, so the exception always holds a list.
            SlotUnavailableException(
                errorModel.availableSlots?.map { slotModelToSlotMapper.toSlot(it) }.orEmpty()
            )
        } else if (errorModel.availableSlot?.containsIgnoreCase(
                "unavailable. You already have an appointment booked at this time."
            ) == true
        ) {
            // Matches when an availableSlot entry contains the message, ignoring case; any
            // other error falls through to the raw exception.
            AppointmentAlreadyBookedException()
        } else {
            from
        }
    }

    companion object {
        /**
         * An empty list gives false, since any finds no element.
         */
        private fun List<String>.containsIgnoreCase(needle: String): Boolean = any {
            it.contains(needle, ignoreCase = true)
        }
    }
}
