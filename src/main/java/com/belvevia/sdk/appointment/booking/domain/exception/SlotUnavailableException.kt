package com.belvevia.sdk.appointment.booking.domain.exception

import com.belvevia.sdk.appointment.booking.domain.response.Slot

/**
 * Exception thrown when a slot is unavailable.
 *
 * @property availableSlots available slots
 */
public class SlotUnavailableException(public val availableSlots: List<Slot>) : Exception()
