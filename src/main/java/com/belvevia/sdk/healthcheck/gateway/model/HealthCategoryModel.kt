/*
 * Holds one health category as Gson decodes it from the JSON keys named in the annotations, and
 * turns it into the domain HealthCategory. The conversion maps the focus type, data availability
 * and status enums one to one onto their domain counterparts and wraps the caller's id with
 * toHealthCategoryId. Nested metrics, actions and what-if blocks are converted only when present,
 * so a null block stays null in the result.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.HealthCategory
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryDataAvailability
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryStatus
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryType
import com.google.gson.annotations.SerializedName

internal data class HealthCategoryModel(
    @SerializedName("name")
    var name: String,
    @SerializedName("type")
    var type: HealthFocusType,
    @SerializedName("description")
    var description: String?,
    @SerializedName("value")
    var value: Float,
    @SerializedName("value_description")
    var valueDescription: String,
    @SerializedName("data_availability")
    var dataAvailability: DataAvailability,
    @SerializedName("status")
    var status: HealthStatus,
    @SerializedName("flow_id")
    var flowId: String,
    @SerializedName("flow_duration_minutes")
    var flowDurationMinutes: Int,
    @SerializedName("overview")
    var overview: String,
    @SerializedName("medical_history")
    var medicalHistory: List<String>?,
    @SerializedName("health_metrics")
    var healthMetrics: HealthMetricsModel?,
    @SerializedName("actions")
    var actions: List<ActionModel>?,
    @SerializedName("whatif")
    var whatif: WhatIfModel?
) {
    /**
     * The id is not one of the decoded fields, so the caller passes it in, and it is converted
     * before being placed first in the result.
     */
    fun toHealthCategory(id: GatewayHealthCategoryId): HealthCategory {
        // This when has no else branch, so a new HealthFocusType constant stops this from
        // compiling until a mapping is added here; the same holds for the two mappings below.
        val categoryType = when (type) {
            HealthFocusType.ORGAN -> HealthCategoryType.ORGAN
            HealthFocusType.BEHAVIOUR -> HealthCategoryType.BEHAVIOUR
            HealthFocusType.MENTAL_HEALTH -> HealthCategoryType.MENTAL_HEALTH
        }

        val availability = when (dataAvailability) {
            DataAvailability.AVAILABLE -> HealthCategoryDataAvailability.AVAILABLE
            DataAvailability.MISSING -> HealthCategoryDataAvailability.MISSING
            DataAvailability.OUTDATED -> HealthCategoryDataAvailability.OUTDATED
        }

        // Each of the eight statuses maps to the domain constant of the same name; for example,
        // JSON "previously_diagnosed" decodes to PREVIOUSLY_DIAGNOSED and ends as
        // HealthCategoryStatus.PREVIOUSLY_DIAGNOSED.
        val categoryStatus = when (status) {
            HealthStatus.OK -> HealthCategoryStatus.OK
            HealthStatus.MODERATE -> HealthCategoryStatus.MODERATE
            HealthStatus.ALERT -> HealthCategoryStatus.ALERT
            HealthStatus.CRITICAL -> HealthCategoryStatus.CRITICAL
            HealthStatus.UNKNOWN -> HealthCategoryStatus.UNKNOWN
            HealthStatus.PREVIOUSLY_DIAGNOSED -> HealthCategoryStatus.PREVIOUSLY_DIAGNOSED
            HealthStatus.CURRENTLY_DIAGNOSED -> HealthCategoryStatus.CURRENTLY_DIAGNOSED
            HealthStatus.NOT_APPLICABLE -> HealthCategoryStatus.NOT_APPLICABLE
        }

        // The arguments are positional, so their order must match the HealthCategory constructor.
        // Actions are converted element by element, and medicalHistory is passed through as is.
        return HealthCategory(
            id.toHealthCategoryId(),
            name,
            categoryType,
            description,
            value,
            valueDescription,
            availability,
            categoryStatus,
            flowId,
            flowDurationMinutes,
            overview,
            medicalHistory,
            healthMetrics?.toHealthMetrics(),
            actions?.map(ActionModel::toAction),
            whatif?.toWhatIf()
        )
    }
}
