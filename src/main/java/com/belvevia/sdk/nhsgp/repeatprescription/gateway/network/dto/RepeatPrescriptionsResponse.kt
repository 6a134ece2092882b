/*
 * Response body whose "content" array holds the RepeatPrescription2 records.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.google.gson.annotations.SerializedName

internal data class RepeatPrescriptionsResponse(
        @SerializedName("content") val content: List<RepeatPrescription2>
)
