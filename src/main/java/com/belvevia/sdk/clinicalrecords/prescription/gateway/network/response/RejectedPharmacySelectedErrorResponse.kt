/*
 * Holds the code read from an error body; if the body has no code field, code stays at -1.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response

import com.google.gson.annotations.SerializedName

public data class RejectedPharmacySelectedErrorResponse(
  @SerializedName("code")
  val code: Int = -1
)
