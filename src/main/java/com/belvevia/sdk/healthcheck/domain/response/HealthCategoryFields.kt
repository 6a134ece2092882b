/*
 * Either the singleton All, or With holding an unchecked list that may be empty or repeat entries.
 */
package com.belvevia.sdk.healthcheck.domain.response

public sealed class HealthCategoryFields {
    public object All : HealthCategoryFields()
    public data class With(public val fields: List<HealthCategoryField>) : HealthCategoryFields()
}
