/*
 * Holds the external id Gson reads for a user. Equality, hash and text form all use it, and
 * calling any of them before it is set throws.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.google.gson.annotations.SerializedName

internal class UserExternalIdModel {
    @SerializedName("external_id")
    lateinit var externalId: String

    override fun equals(other: Any?) =
        this === other || (other is UserExternalIdModel && externalId == other.externalId)

    override fun hashCode() = externalId.hashCode()

    override fun toString() =
        "UserExternalIdModel(id=$externalId)"
}
