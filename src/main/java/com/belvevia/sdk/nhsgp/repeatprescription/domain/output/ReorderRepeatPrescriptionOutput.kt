/*
 * Callback contract for a reorder: on acceptance the implementer gets back a single
 * RepeatPrescription, and it also inherits the authentication-error and network-error callbacks
 * from the core output interfaces.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.nhsgp.repeatprescription.domain.response.RepeatPrescription

interface ReorderRepeatPrescriptionOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    /**
     * Fired when a reorder repeat prescription is accepted for processing.
     */
    fun onReorderRepeatPrescriptionAccepted(repeatPrescription: RepeatPrescription)
}
