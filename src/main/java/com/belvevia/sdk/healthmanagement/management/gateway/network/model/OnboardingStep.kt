/*
 * Onboarding step names, which Gson reads and writes by their snake_case strings, not the constant
 * names.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal enum class OnboardingStep {
  @SerializedName("get_started")
  GetStarted,
  @SerializedName("disclaimer")
  Disclaimer,
  @SerializedName("onboarding_intro")
  Introduction
}
