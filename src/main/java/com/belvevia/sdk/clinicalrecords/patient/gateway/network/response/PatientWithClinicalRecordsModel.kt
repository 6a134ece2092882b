/*
 * Holds a patient record with contact, address, GP, health and token fields, filled by Gson. Each
 * property takes the JSON key named in its @SerializedName, so a Kotlin name can differ from its
 * key: api_key lands in rubyAuthToken, clinical_api_key in clinicalAuthToken,
 * queued_for_activation in userQueued and avatar_image_path in avatarUrl. The patient's own
 * address and the GP's address arrive as flat line fields, while lastUsedDeliveryAddress comes
 * nested as an AddressModel.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.belvevia.sdk.common.address.gateway.network.response.AddressModel
import com.google.gson.annotations.SerializedName

/**
 * Only id is typed non-null, and every other field may be absent and read as null. Gson creates a
 * class that has no no-argument constructor without running any constructor. So the = null
 * defaults on lastUsedDeliveryAddress, isMinor and healthcareIdentifierAttributes apply only when
 * Kotlin code builds the object, and a JSON object without an id key still leaves id null despite
 * its type. Being internal, the model is visible only inside its module.
 */
internal data class PatientWithClinicalRecordsModel(
  @SerializedName("id") val id: String,
  @SerializedName("first_name") val firstName: String?,
  @SerializedName("last_name") val lastName: String?,
  @SerializedName("email") val email: String?,
  @SerializedName("region_code") val regionCode: String?,
  @SerializedName("language_id") val languageId: String?,
  @SerializedName("language") val language: String?,
  @SerializedName("preferred_consumer_network_id") val preferredConsumerNetworkId: String?,
  @SerializedName("last_used_delivery_address") val lastUsedDeliveryAddress: AddressModel? = null,
  @SerializedName("avatar_image_path") val avatarUrl: String?,
  @SerializedName("avatar") val avatar: String?,
  @SerializedName("phone_number") val phoneNumber: String?,
  @SerializedName("phone_country_code") val countryCode: String?,
  @SerializedName("queued_for_activation") val userQueued: Boolean?,
  @SerializedName("address_first_line") val addressFirstLine: String?,
  @SerializedName("address_second_line") val addressSecondLine: String?,
  @SerializedName("address_third_line") val addressThirdLine: String?,
  @SerializedName("address_post_code") val addressPostCode: String?,
  @SerializedName("address_state_code") val addressStateCode: String?,
  @SerializedName("gender") val gender: String?,
  @SerializedName("date_of_birth") val dateOfBirth: String?,
  @SerializedName("height") val height: String?,
  @SerializedName("weight") val weight: String?,
  @SerializedName("medical_history") val medicalHistory: String?,
  @SerializedName("gp_name") val gpName: String?,
  @SerializedName("is_minor") val isMinor: Boolean? = null,
  @SerializedName("gp_surgery_name") val surgeryName: String?,
  @SerializedName("gp_surgery_phone_number") val surgeryPhoneNumber: String?,
  @SerializedName("gp_address_first_line") val gpAddressFirstLine: String?,
  @SerializedName("gp_address_second_line") val gpAddressSecondLine: String?,
  @SerializedName("gp_address_third_line") val gpAddressThirdLine: String?,
  @SerializedName("gp_address_post_code") val gpAddressPostCode: String?,
  @SerializedName("smoking_status") val smokingStatus: String?,
  @SerializedName("api_key") val rubyAuthToken: String?,
  @SerializedName("healthcare_identifier") val healthcareIdentifierAttributes: HealthcareIdentifierAttributesModel? = null,
  @SerializedName("clinical_api_key") val clinicalAuthToken: String?
)
