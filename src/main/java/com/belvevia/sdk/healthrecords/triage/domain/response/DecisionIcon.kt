/*
 * Closed set of icon values a Decision can carry, including an UNKNOWN entry.
 */
package com.belvevia.sdk.healthrecords.triage.domain.response

enum class DecisionIcon {
    HOME,
    GP,
    PHARMACY,
    HOSPITAL,
    AMBULANCE,
    UNKNOWN
}
