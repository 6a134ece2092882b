/*
 * Suspending lookups of feature switches for a patient within a consumer network, one fetched and
 * one cached; both may return null.
 */
package com.belvevia.sdk.user.configuration.gateway

import com.belvevia.sdk.user.configuration.domain.response.FeatureSwitches

interface FeatureSwitchesGateway {
    suspend fun fetchFeatureSwitches(patientId: String, consumerNetworkId: String): FeatureSwitches?
    suspend fun fetchCachedFeatureSwitches(patientId: String, consumerNetworkId: String): FeatureSwitches?
}
