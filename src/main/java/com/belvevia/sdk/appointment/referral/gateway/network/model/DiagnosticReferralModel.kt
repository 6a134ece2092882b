/*
 * Gson model for a diagnostic referral that converts itself, with its nested test models, into the
 * domain DiagnosticReferral.
 */
package com.belvevia.sdk.appointment.referral.gateway.network.model

import com.belvevia.sdk.appointment.referral.domain.response.DiagnosticReferral
import com.google.gson.annotations.SerializedName

internal data class DiagnosticReferralModel(
    @SerializedName("id") val id: String,
    @SerializedName("pathology_tests") val pathologyTests: List<PathologyTestModel>?,
    @SerializedName("diagnostic_tests") val diagnosticTests: List<DiagnosticTestModel>?
) {
    fun toDiagnosticReferral(): DiagnosticReferral {
        // Absent test lists arrive as null and become empty lists, so the domain object never gets
        // null lists.
        return DiagnosticReferral(
            id,
            pathologyTests?.map { it.toPathologyTest() } ?: emptyList(),
            diagnosticTests?.map { it.toDiagnosticTest() } ?: emptyList()
        )
    }
}
