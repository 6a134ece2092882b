/*
 * Holds the patient id passed to the get-appointments use case.
 */
package com.belvevia.sdk.appointment.experimental.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetAppointmentsRequest(val patientId: String) : UseCaseRequest
