/*
 * Implements ConditionDescription with only a required name, while subtitle, body and imageUrl
 * default to null.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

data class UnavailableCondition(
    override val name: String,
    override val subtitle: String? = null,
    override val body: String? = null,
    override val imageUrl: String? = null
): ConditionDescription
