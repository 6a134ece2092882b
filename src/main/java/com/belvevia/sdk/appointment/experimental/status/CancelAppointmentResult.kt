/*
 * The two outcomes of a cancellation: it succeeded, or it was already cancelled.
 */
package com.belvevia.sdk.appointment.experimental.status

sealed class CancelAppointmentResult {
    object Success : CancelAppointmentResult()
    object AlreadyCancelledError : CancelAppointmentResult()
}
