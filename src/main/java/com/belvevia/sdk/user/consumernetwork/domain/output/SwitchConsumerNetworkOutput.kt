/*
 * Callback contract for switching consumer network. Success carries no data, and failures use the
 * inherited error callbacks.
 */
package com.belvevia.sdk.user.consumernetwork.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface SwitchConsumerNetworkOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onConsumerNetworkSwitched()
}
