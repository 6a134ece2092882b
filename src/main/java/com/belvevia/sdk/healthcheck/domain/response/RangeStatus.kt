package com.belvevia.sdk.healthcheck.domain.response

/**
 * RangeStatus holds the status of the [Range]
 *
 * @property LOW
 *  low status
 * @property MEDIUM
 *  medium status
 * @property HIGH
 *  high status
 * @property CRITICAL
 *  critical status
 */
public enum class RangeStatus {
    /**
     * Declaration order sets ordinal and compareTo, so LOW ranks below CRITICAL.
     */
    LOW,
    MEDIUM,
    HIGH,
    CRITICAL
}
