/*
 * Describes a delivery type object in a prescription response; Gson fills displayText from either
 * the displayText or the display_text key, so both spellings reach the same field.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response

import com.google.gson.annotations.SerializedName

public data class DeliveryTypeModel(
  @SerializedName("id")
  val id: String,
  @SerializedName("name")
  val name: String?,
  @SerializedName(value = "displayText", alternate = ["display_text"])
  val displayText: String?
)
