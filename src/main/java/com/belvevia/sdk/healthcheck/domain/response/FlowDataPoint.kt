/*
 * Seven plain constants with no properties; each ordinal follows declaration order.
 */
package com.belvevia.sdk.healthcheck.domain.response

public enum class FlowDataPoint {
    COMPLETE, NUTRITION, ACTIVITY, MOOD, FULL_ASSESSMENT_INTEGRATED, FULL_ASSESSMENT_BOLTED_ON, PLACEHOLDER
}
