/*
 * Carries the caller's preferred units as string key-to-value pairs for a dashboard fetch.
 */
package com.belvevia.sdk.healthmanagement.dashboard.domain.request

data class DashboardRequest(
    val preferredUnits: Map<String, String>
)
