/*
 * Carries a metric's id, name and unit from JSON into a domain PatientMetric.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.belvevia.sdk.patientmetrics.domain.response.PatientMetric
import com.google.gson.annotations.SerializedName

data class PatientMetricModel(
    @SerializedName("id")
    private val id: String,
    @SerializedName("name")
    private val name: String,
    @SerializedName("unit")
    private val unitIsoCode: String
) {

    /**
     * The JSON key unit arrives as unitIsoCode and keeps that name in the domain object.
     */
    fun toDomainEntity(): PatientMetric = PatientMetric(
        id = id,
        name = name,
        unitIsoCode = unitIsoCode
    )
}
