/*
 * External service names; Gson serializes BRAZE as "BRAZE".
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.request

import com.google.gson.annotations.SerializedName

internal enum class ExternalIdServiceName {
    @SerializedName("BRAZE")
    BRAZE
}
