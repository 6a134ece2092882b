/*
 * Three constants that serve as the type of a HealthCategory.
 */
package com.belvevia.sdk.healthcheck.domain.response

public enum class HealthCategoryType {
    ORGAN, BEHAVIOUR, MENTAL_HEALTH
}
