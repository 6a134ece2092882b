/*
 * Gson request body carrying a patient's name, phone, current address, birth, gender, healthcare
 * and contact data for NHS GP registration. It nests the birth-details model, the optional public
 * healthcare model, a list of emergency contacts and previous addresses reused from the shared
 * AddressModel.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.request

import com.belvevia.sdk.common.address.gateway.network.response.AddressModel
import com.google.gson.annotations.SerializedName

/**
 * Non-null fields must be supplied by the caller; dates are plain strings with no format check
 * here. Several property names differ from their JSON keys, for example postCode goes out as
 * "address_post_code", previousNhsPracticeName as "previous_practice_name" and cityName as "city".
 */
internal data class PatientDetailsNhsGpRegistrationRequestModel(

    @SerializedName("first_name")
    val firstName: String,

    @SerializedName("last_name")
    val lastName: String,

    @SerializedName("previous_names")
    val previousNames: String?,

    @SerializedName("phone_country_code")
    val phoneCountryCode: String,

    @SerializedName("phone_number")
    val phoneNumber: String,

    @SerializedName("address_first_line")
    val addressFirstLine: String,

    @SerializedName("address_post_code")
    val postCode: String,

    @SerializedName("address_second_line")
    val addressSecondLine: String?,

    @SerializedName("address_third_line")
    val addressThirdLine: String?,

    @SerializedName("town")
    val town: String,

    @SerializedName("county")
    val county: String,

    @SerializedName("date_of_birth")
    val dateOfBirth: String,

    @SerializedName("birth_details")
    val birthDetails: PatientBirthDetailsRequestModel,

    @SerializedName("public_healthcare_details")
    val publicHealthcareDetails: PatientPublicHealthcareDetailsRequestModel?,

    @SerializedName("previous_practice_name")
    val previousNhsPracticeName: String?,

    @SerializedName("gender")
    val gender: String,

    @SerializedName("emergency_contact_details")
    val emergencyContactsDetails: List<EmergencyContactDetailsRequestModel>?,

    @SerializedName("previous_addresses")
    val previousAddresses: List<AddressModel>?,

    @SerializedName("city")
    val cityName: String,

    @SerializedName("city_id")
    val cityId: String
)
