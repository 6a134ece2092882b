/*
 * Maps each domain HealthCategoryField to the same-named GatewayHealthCategoryField; the extension
 * is internal, so only this module can use it.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryField

/**
 * The when has no else branch, so a new HealthCategoryField constant fails to compile until a
 * branch is added for it.
 */
internal fun HealthCategoryField.toGatewayModel() = when (this) {
    HealthCategoryField.ACTIONS -> GatewayHealthCategoryField.ACTIONS
    HealthCategoryField.HEALTH_METRICS -> GatewayHealthCategoryField.HEALTH_METRICS
    HealthCategoryField.MEDICAL_HISTORY -> GatewayHealthCategoryField.MEDICAL_HISTORY
    HealthCategoryField.DESCRIPTION -> GatewayHealthCategoryField.DESCRIPTION
    HealthCategoryField.WHATIF -> GatewayHealthCategoryField.WHATIF
}
