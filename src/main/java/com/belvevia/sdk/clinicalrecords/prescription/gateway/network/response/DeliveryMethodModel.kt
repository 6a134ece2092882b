/*
 * Lists the delivery methods a prescription response can carry; Gson matches each constant by its
 * SerializedName, which here equals the constant's own name.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response

import com.google.gson.annotations.SerializedName

public enum class DeliveryMethodModel {
  @SerializedName("NOT_CHOSEN")
  NOT_CHOSEN,
  @SerializedName("PHARMACY_PICKUP")
  PHARMACY_PICKUP,
  @SerializedName("HOME_DELIVERY")
  HOME_DELIVERY
}
