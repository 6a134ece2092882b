/*
 * Pairs an id with a uuid read by Gson, and the data class supplies equality.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.google.gson.annotations.SerializedName

internal data class FamilyAccountsUuidsModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("uuid")
    val uuid: String
)
