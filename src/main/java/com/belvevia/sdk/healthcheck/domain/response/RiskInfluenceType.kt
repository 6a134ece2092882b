package com.belvevia.sdk.healthcheck.domain.response

/**
 * RiskInfluenceType tells in which direction a [Risk] is influenced.
 *
 * @property INCREASED
 *  risk has increased
 * @property DECREASED
 *  risk has decreased
 */
public enum class RiskInfluenceType {
    /**
     * Reordering these entries changes their ordinal values and compareTo results.
     */
    INCREASED,
    DECREASED
}
