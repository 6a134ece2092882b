/*
 * Callbacks for deleting a patient: deleted, unauthorised, or an inherited network error.
 */
package com.belvevia.sdk.user.patient.domain.output

import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface DeletePatientOutput : OutputWithNetworkError {
    fun onPatientDeleted()
    fun onPatientDeleteUnauthorised()
}
