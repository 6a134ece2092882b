/*
 * Maps each domain HealthCategoryId to the gateway constant of the same name, the inverse of
 * GatewayHealthCategoryId.toHealthCategoryId, so a round trip returns the starting value.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryId

/**
 * Converts a [HealthCategoryId] to its corresponding [GatewayHealthCategoryId]
 * for usage in the gateway layer.
 *
 * @return The corresponding [GatewayHealthCategoryId] for the given [HealthCategoryId].
 */
internal fun HealthCategoryId.toGatewayModel(): GatewayHealthCategoryId {
    // The when has no else branch, so a new HealthCategoryId constant breaks the build until it is
    // mapped here, which keeps the two enums in step. Example: HealthCategoryId.BLOOD_VESSELS
    // becomes GatewayHealthCategoryId.BLOOD_VESSELS, whose toString gives "blood_vessels".
    return when (this) {
        HealthCategoryId.BLOOD -> GatewayHealthCategoryId.BLOOD
        HealthCategoryId.BLOOD_VESSELS -> GatewayHealthCategoryId.BLOOD_VESSELS
        HealthCategoryId.BONES -> GatewayHealthCategoryId.BONES
        HealthCategoryId.BOWELS -> GatewayHealthCategoryId.BOWELS
        HealthCategoryId.BRAIN -> GatewayHealthCategoryId.BRAIN
        HealthCategoryId.HEART -> GatewayHealthCategoryId.HEART
        HealthCategoryId.JOINTS -> GatewayHealthCategoryId.JOINTS
        HealthCategoryId.KIDNEYS -> GatewayHealthCategoryId.KIDNEYS
        HealthCategoryId.LUNGS -> GatewayHealthCategoryId.LUNGS
        HealthCategoryId.LIVER -> GatewayHealthCategoryId.LIVER
        HealthCategoryId.PANCREAS -> GatewayHealthCategoryId.PANCREAS
        HealthCategoryId.SEXUAL -> GatewayHealthCategoryId.SEXUAL
        HealthCategoryId.SKIN -> GatewayHealthCategoryId.SKIN
        HealthCategoryId.STOMACH -> GatewayHealthCategoryId.STOMACH
        HealthCategoryId.THYROID -> GatewayHealthCategoryId.THYROID
        HealthCategoryId.NUTRITION -> GatewayHealthCategoryId.NUTRITION
        HealthCategoryId.ACTIVITY -> GatewayHealthCategoryId.ACTIVITY
        HealthCategoryId.MOOD -> GatewayHealthCategoryId.MOOD
    }
}
