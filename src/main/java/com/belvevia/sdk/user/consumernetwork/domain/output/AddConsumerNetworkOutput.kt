/*
 * Callback contract for adding a consumer network by code. It reports the added network, an
 * invalid code, or the authentication and network errors it inherits.
 */
package com.belvevia.sdk.user.consumernetwork.domain.output

import com.belvevia.sdk.clinicalrecords.patient.domain.response.ConsumerNetwork
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface AddConsumerNetworkOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onConsumerNetworkAdded(consumerNetwork: ConsumerNetwork)
    fun onInvalidCode(message: String)
}
