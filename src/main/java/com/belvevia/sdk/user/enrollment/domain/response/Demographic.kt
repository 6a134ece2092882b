/*
 * Pairs a demographic's uuid with its DemographicStatus as an immutable value.
 */
package com.belvevia.sdk.user.enrollment.domain.response

public data class Demographic(val uuid: String, val status: DemographicStatus)
