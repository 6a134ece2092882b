/*
 * Gson root holding the "pages" array, where each element is read through the page model's
 * adapter.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class OnboardingModel(
    @SerializedName("pages")
    val pages: List<OnboardingPageModel>
)
