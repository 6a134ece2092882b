/*
 * Holds one graph point whose Date and value may each be null, so any reader must handle missing
 * entries.
 */
package com.belvevia.sdk.patientmetrics.domain.response

import java.util.Date

public data class GraphPoint(
    val instant: Date?,
    val value: Float?,
)
