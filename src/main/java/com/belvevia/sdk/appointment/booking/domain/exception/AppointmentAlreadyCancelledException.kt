package com.belvevia.sdk.appointment.booking.domain.exception

/**
 * Exception thrown when an appointment already cancelled.
 */
public class AppointmentAlreadyCancelledException : Throwable()
