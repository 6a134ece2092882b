/*
 * Exception with no message or fields, signalling that an appointment is already booked.
 */
package com.belvevia.sdk.appointment.booking.domain.exception

public class AppointmentAlreadyBookedException : Exception()
