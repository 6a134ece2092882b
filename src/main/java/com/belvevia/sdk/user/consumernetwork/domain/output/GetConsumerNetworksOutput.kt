/*
 * Callback contract for loading consumer networks. Success delivers a list of configurations, and
 * failures arrive through the inherited authentication or network error callbacks.
 */
package com.belvevia.sdk.user.consumernetwork.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.user.consumernetwork.domain.response.ConsumerNetworkConfiguration

interface GetConsumerNetworksOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onConsumerNetworksLoaded(consumerNetworkConfigurations: List<ConsumerNetworkConfiguration>)
}
