/*
 * Callback contract for fetching repeat prescriptions: implementers receive the fetched list and
 * also inherit the authentication-error and network-error callbacks from the two core output
 * interfaces.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.nhsgp.repeatprescription.domain.response.RepeatPrescription

interface GetRepeatPrescriptionsOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    /**
     * Fired when a list of repeat prescriptions are retrieved.
     */
    fun onRepeatPrescriptionsFetched(repeatPrescriptions: List<RepeatPrescription>)
}
