package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * Briefly describes the nature or type of condition.
 */
interface ConditionDescription {
    /**
     * Every implementation must supply a name; the other fields may be null.
     */
    val name: String
    val subtitle: String?
    val body: String?
    val imageUrl: String?
}
