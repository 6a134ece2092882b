/*
 * Gson model for one diagnostic test; toDiagnosticTest builds the domain DiagnosticTest,
 * converting the nested type through DiagnosticTestTypeModel.toDiagnosticTestType.
 */
package com.belvevia.sdk.appointment.referral.gateway.network.model

import com.belvevia.sdk.appointment.referral.domain.response.DiagnosticTest
import com.google.gson.annotations.SerializedName

internal data class DiagnosticTestModel(
    @SerializedName("id") val id: String,
    @SerializedName("diagnostic_test_type") val diagnosticTestType: DiagnosticTestTypeModel
) {
    /**
     * Called by DiagnosticReferralModel.toDiagnosticReferral for each entry in diagnosticTests.
     */
    fun toDiagnosticTest(): DiagnosticTest {
        return DiagnosticTest(
            id,
            diagnosticTestType.toDiagnosticTestType()
        )
    }
}
