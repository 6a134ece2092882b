/*
 * Either the singleton All, or With holding an unchecked list that may be empty or repeat types.
 */
package com.belvevia.sdk.healthcheck.domain.response

public sealed class HealthCategoryTypes {
    public object All : HealthCategoryTypes()
    public data class With(public val types: List<HealthCategoryType>) : HealthCategoryTypes()
}
