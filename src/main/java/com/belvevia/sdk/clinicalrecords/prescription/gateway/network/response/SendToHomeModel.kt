/*
 * Carries a pharmacy supplier id and an address id, serialized under pharmacySupplierId and
 * addressId; both are non-null in Kotlin.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response

import com.google.gson.annotations.SerializedName

public data class SendToHomeModel(
  @SerializedName("pharmacySupplierId")
  val supplierId: String,
  @SerializedName("addressId")
  val addressId: String
)
