/*
 * Holds the private and public identifiers read by Gson, either of which may be null, and is
 * Serializable.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.belvevia.sdk.clinicalrecords.patient.domain.response.HealthcareIdentifierAttributes
import com.google.gson.annotations.SerializedName

import java.io.Serializable

internal data class HealthcareIdentifierAttributesModel(
    @SerializedName("private_identifier")
    val privateIdentifier: String? = null,
    @SerializedName("public_identifier")
    val publicIdentifier: String? = null
) : Serializable {
    /**
     * Copies both identifiers unchanged, including nulls, into the domain entity.
     */
    fun toDomainEntity(): HealthcareIdentifierAttributes =
        HealthcareIdentifierAttributes(privateIdentifier, publicIdentifier)
}
