/*
 * Carries a pharmacy id, which is required, and an optional reference, serialized under pharmacyId
 * and reference.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response

import com.google.gson.annotations.SerializedName

public data class SendToPharmacyModel(
  @SerializedName("pharmacyId")
  val pharmacyId: String,
  @SerializedName("reference")
  val reference: String?
)
