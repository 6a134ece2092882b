/*
 * Result of asking for the current patient id: either an id or NotLoggedIn.
 */
package com.belvevia.sdk.user.patient.domain.response

sealed class CurrentPatientIdResponse {
    class CurrentPatient(val patientId: String) : CurrentPatientIdResponse()
    object NotLoggedIn : CurrentPatientIdResponse()
}
