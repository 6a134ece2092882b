/*
 * Holds one prescription as Gson reads it from a response, with nested address, drug, delivery
 * type and delivery method models that separate mappers turn into domain objects. Several
 * properties read JSON keys unlike their Kotlin names; for example, deliveryType comes from
 * pharmacy_supplier and deliveryTypeId from pharmacySupplierId.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response

import com.belvevia.sdk.common.address.gateway.network.response.AddressModel
import com.google.gson.annotations.SerializedName

public data class PrescriptionModel(
  @SerializedName("prescriptionId")
  val id: String?,
  @SerializedName("delivery_address")
  val deliveryAddress: AddressModel?,
  @SerializedName("send_to_address")
  val sendToAddress: String?,
  @SerializedName("drugs")
  val drugs: List<DrugModel>?,
  @SerializedName("pharmacy_supplier")
  val deliveryType: DeliveryTypeModel?,
  @SerializedName("pharmacySupplierId")
  val deliveryTypeId: String?,
  @SerializedName("prescriptionState")
  val prescriptionState: PrescriptionStatus,
  @SerializedName("deliveryMethod")
  val deliveryMethodType: DeliveryMethodModel?,
  @SerializedName("pharmacyId")
  val pharmacyId: String?,
  @SerializedName("deliveryAddressId")
  val deliveryAddressId: String?,
  @SerializedName("reference")
  val reference: String?,
  @SerializedName("pharmacyDetails")
  val pharmacyDetails: String?
) {
  /**
   * Computed from prescriptionState on each read, so it is not a serialized field and follows the
   * state of any copy.
   */
  val isPatientDecisionPending: Boolean
    get() = prescriptionState == PrescriptionStatus.PATIENT_DECISION_PENDING

  companion object
}
