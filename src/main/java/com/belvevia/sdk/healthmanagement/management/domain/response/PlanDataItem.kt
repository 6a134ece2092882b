package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * Common identifier interface for data items in a [Plan]
 */
interface PlanDataItem {

    /**
     * The identifier of the item
     */
    val id: String
}
