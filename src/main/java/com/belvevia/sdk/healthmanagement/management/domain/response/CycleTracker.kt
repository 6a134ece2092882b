/*
 * A PlanDataItem listing cycles; cycles may be null, which is distinct from empty.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

data class CycleTracker(
    override val id: String,
    val cycles: List<Cycle>?
) : PlanDataItem
