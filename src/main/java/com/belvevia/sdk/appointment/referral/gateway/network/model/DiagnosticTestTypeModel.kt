/*
 * Gson model for a diagnostic test type, copied field for field into the domain
 * DiagnosticTestType.
 */
package com.belvevia.sdk.appointment.referral.gateway.network.model

import com.belvevia.sdk.appointment.referral.domain.response.DiagnosticTestType
import com.google.gson.annotations.SerializedName

internal data class DiagnosticTestTypeModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
) {
    /**
     * Used by DiagnosticTestModel.toDiagnosticTest.
     */
    fun toDiagnosticTestType(): DiagnosticTestType {
        return DiagnosticTestType(
            id,
            name
        )
    }
}
