package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * Member condition
 */
data class MemberCondition(
    /**
     * The condition for a member.
     */
    val condition: Condition,
    /**
     * The plan identifier associated with the condition
     */
    val planId: String?
)
