/*
 * Bundles a consumer network configuration with its feature switches, the value passed to
 * onSessionConfigurationLoaded.
 */
package com.belvevia.sdk.user.configuration.domain.response

import com.belvevia.sdk.user.consumernetwork.domain.response.ConsumerNetworkConfiguration

data class SessionConfiguration(
        val consumerNetworkConfiguration: ConsumerNetworkConfiguration,
        val featureSwitches: FeatureSwitches
)
