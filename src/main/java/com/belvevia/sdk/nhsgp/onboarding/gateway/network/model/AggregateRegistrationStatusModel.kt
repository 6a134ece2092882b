/*
 * Holds the combined registration status response, nesting identity check, public healthcare and
 * location details, each read by Gson from its snake_case key.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class AggregateRegistrationStatusModel(
    @SerializedName("status")
    val status: RegistrationStatus,
    @SerializedName("identity_check")
    val identityCheck: IdentityCheckModel,
    @SerializedName("public_healthcare")
    val publicHealthcare: PublicHealthcareModel,
    @SerializedName("city")
    val city: GpahLocationDetailsModel
) {
    /**
     * Lists every property by name, in declaration order.
     */
    override fun toString(): String {
        return "AggregateRegistrationStatusModel(status=$status, identityCheck=$identityCheck, " +
                "publicHealthcare=$publicHealthcare, city=$city)"
    }
}
