/*
 * Holds per-field validation messages returned when NHS registration is rejected, each as a
 * nullable list of strings.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.model

import com.google.gson.annotations.SerializedName

/**
 * Gson treats dotted and indexed names as literal keys; an absent key leaves its list null.
 */
internal data class RegisterWithNhsErrorContainerModel(
    @SerializedName("date_of_birth")
    val dateOfBirthValidationErrors: List<String>? = null,
    @SerializedName("emergency_contact_details.phone_number")
    val emergencyContactPhoneNumberErrors: List<String>? = null,
    @SerializedName("previous_addresses[0].first_line")
    val previousAddressFirstLineErrors: List<String>? = null,
    @SerializedName("public_healthcare_details.arrival_date")
    val dateOfArrivalErrors: List<String>? = null,
    @SerializedName("base")
    val otherErrors: List<String>? = null
)
