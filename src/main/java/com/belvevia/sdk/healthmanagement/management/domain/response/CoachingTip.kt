/*
 * Plan data item pairing an identifier with a string title and string content.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

data class CoachingTip(
    override val id: String,
    val title: String,
    val content: String
) : PlanDataItem
