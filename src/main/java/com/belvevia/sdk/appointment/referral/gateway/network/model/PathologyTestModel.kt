/*
 * Gson model for a pathology test, copied field for field into the domain PathologyTest.
 */
package com.belvevia.sdk.appointment.referral.gateway.network.model

import com.belvevia.sdk.appointment.referral.domain.response.PathologyTest
import com.google.gson.annotations.SerializedName

internal data class PathologyTestModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
) {
    /**
     * Called per entry by DiagnosticReferralModel.toDiagnosticReferral.
     */
    fun toPathologyTest(): PathologyTest {
        return PathologyTest(
            id,
            name
        )
    }
}
