/*
 * Pairs a condition's ids with display text; as a ConditionDescription it joins Conditions.all.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

data class Condition(
    val id: String,
    val contentId: String,
    override val name: String,
    override val subtitle: String? = null,
    override val body: String? = null,
    override val imageUrl: String? = null
) : ConditionDescription
