/*
 * Keys the configuration repository's fetch by the patient whose preferred network is loaded.
 */
package com.belvevia.sdk.user.consumernetwork.gateway.queries

internal data class ConsumerNetworkConfigurationRequest(val patientId: String)
