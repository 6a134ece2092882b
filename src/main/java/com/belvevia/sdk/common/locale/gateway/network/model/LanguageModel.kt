/*
 * Carries a language's id, locale and name, read from JSON keys through Gson SerializedName
 * annotations.
 */
package com.belvevia.sdk.common.locale.gateway.network.model

import com.google.gson.annotations.SerializedName

data class LanguageModel(
  @SerializedName("id") val id: String? = null,
  @SerializedName("locale") val locale: String? = null,
  @SerializedName("name") val name: String? = null
)
