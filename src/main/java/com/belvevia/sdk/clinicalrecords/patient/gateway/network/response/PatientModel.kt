/*
 * Describes a patient record as Gson reads it from a network response. Each property is bound to a
 * fixed snake_case JSON key, and nested objects are read through the address, payment card,
 * promotion, subscription and family account models. Every property is nullable and defaults to
 * null. Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so any key missing from the JSON is left as null. Nothing in this type checks or
 * converts the values; callers must handle null for each field.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.belvevia.sdk.common.address.gateway.network.response.AddressModel
import com.belvevia.sdk.payment.pay.gateway.network.response.PaymentCardModel
import com.belvevia.sdk.payment.promotion.gateway.network.response.PromoCodeRedemptionModel
import com.belvevia.sdk.payment.promotion.gateway.network.response.PromotionModel
import com.belvevia.sdk.payment.subscription.gateway.network.response.SubscriptionModel
import com.google.gson.annotations.SerializedName

/**
 * The JSON key, not the Kotlin name, decides where each value comes from. Several names differ
 * from their keys: "last_used_credit_card" fills lastUsedPaymentCard, "queued_for_activation"
 * fills userQueued, "ask_for_gp_details" fills gpDetailsMissing, and "date_of_birth" fills
 * birthday. A property can be renamed without breaking parsing, but changing a key string can. The
 * healthcare identifier is read from either "healthcare_identifier_attributes" or
 * "healthcare_identifier"; per Gson, if both keys appear, the last one read wins. Nullable
 * Booleans let an absent key read as null rather than false. Height, weight and birthday are kept
 * as raw strings.
 */
internal data class PatientModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("region_code")
    val regionCode: String? = null,
    @SerializedName("language_id")
    val languageId: String? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("preferred_consumer_network_id")
    val preferredConsumerNetworkId: String? = null,
    @SerializedName("preferred_consumer_network_uuid")
    val preferredConsumerNetworkUuid: String? = null,
    @SerializedName("last_used_delivery_address")
    val lastUsedDeliveryAddress: AddressModel? = null,
    @SerializedName("last_used_credit_card")
    val lastUsedPaymentCard: PaymentCardModel? = null,
    @SerializedName("avatar_image_path")
    val avatarUrl: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("phone_country_code")
    val countryCode: String? = null,
    @SerializedName("queued_for_activation")
    val userQueued: Boolean? = null,
    @SerializedName("is_minor")
    val isMinor: Boolean? = null,
    @SerializedName("date_of_birth")
    val birthday: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("height")
    val height: String? = null,
    @SerializedName("weight")
    val weight: String? = null,
    @SerializedName("address_first_line")
    val addressFirstLine: String? = null,
    @SerializedName("address_second_line")
    val addressSecondLine: String? = null,
    @SerializedName("address_third_line")
    val addressThirdLine: String? = null,
    @SerializedName("address_post_code")
    val addressPostcode: String? = null,
    @SerializedName("address_state_code")
    val addressStateCode: String? = null,
    @SerializedName("has_valid_address")
    val hasValidAddress: Boolean? = null,
    /**
     * Are using both properties to cover all definitions for this object.
     * [healthcareIdentifierAttributesModel] contains all data of the identifier.
     **/
    @SerializedName(
        value = "healthcare_identifier_attributes",
        alternate = ["healthcare_identifier"]
    )
    val healthcareIdentifierAttributesModel: HealthcareIdentifierAttributesModel? = null,
    @SerializedName("redemptions_attributes")
    val promoCodes: List<PromoCodeRedemptionModel>? = null,
    @SerializedName("subscription")
    val subscription: SubscriptionModel? = null,
    @SerializedName("promotion")
    val promotion: PromotionModel? = null,
    @SerializedName("account_state")
    val accountState: String? = null,
    @SerializedName("insurance_company_id")
    val insuranceCompanyId: String? = null,
    @SerializedName("insurance_membership_id")
    val insuranceMembershipId: String? = null,
    @SerializedName("insurance_membership_number")
    val insuranceMembershipNumber: String? = null,
    @SerializedName("is_password_present")
    val isPasswordPresent: Boolean? = null,
    @SerializedName("ask_for_gp_details")
    val gpDetailsMissing: Boolean? = null,
    @SerializedName("family_accounts")
    val listFamilyAccountsUuids: List<FamilyAccountsUuidsModel>? = null,
    @SerializedName("accepted_notice_versions")
    val listAcceptedNotices: List<String>? = null
)
