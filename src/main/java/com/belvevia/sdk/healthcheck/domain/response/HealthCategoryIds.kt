/*
 * Either the singleton All, or With holding an unchecked list that may be empty or repeat ids.
 */
package com.belvevia.sdk.healthcheck.domain.response

public sealed class HealthCategoryIds {
    public object All : HealthCategoryIds()
    public data class With(public val categories: List<HealthCategoryId>) : HealthCategoryIds()
}
