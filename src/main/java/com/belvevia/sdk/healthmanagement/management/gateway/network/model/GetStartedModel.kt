/*
 * Holds the Gson-parsed fields of a get-started onboarding page; only subtitle is declared
 * nullable, and GetStartedPageModel converts it.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class GetStartedModel(
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("user_benefits") val userBenefits: List<UserBenefitModel>,
    @SerializedName("button") val button: String
)
