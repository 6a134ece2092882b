package com.belvevia.sdk.patientmetrics.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.patientmetrics.domain.response.ValidicRegistration

/**
 * Output interface for getting the active Validic Registrations for the Patient
 */
interface GetValidicRegistrationsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    /**
     * Called if the validic registrations have been successfully retrieved
     */
    fun onValidicRegistrationsFetched(validicRegistrations: List<ValidicRegistration>)
}
