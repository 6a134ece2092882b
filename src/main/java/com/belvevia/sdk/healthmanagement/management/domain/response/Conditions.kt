package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * A collection of available and unavailable conditions
 * @property available conditions that are available
 * @property unavailable conditions that are unavailable
 */
data class Conditions(
    val available: List<Condition> = emptyList(),
    val unavailable: List<UnavailableCondition> = emptyList(),
) {
    /**
     * Built on each access: available first, then unavailable; empty when both are.
     */
    val all: List<ConditionDescription>
        get() {
            return available + unavailable
        }
}
