/*
 * Network persona with a name and an image, mapped to the domain OnboardingPersona.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingPersona
import com.google.gson.annotations.SerializedName

internal data class PersonaModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("image")
    val image: ImageModel
) {
  /**
   * The image goes through ImageModel.toContentImage, so persona mapping depends on that
   * conversion.
   */
  fun toOnboardingPersona(): OnboardingPersona = OnboardingPersona(
      name,
      image.toContentImage()
  )
}
