/*
 * Gson fills languages from the "languages" key, which stays null if the key is missing.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

data class TranslatorLanguagesModel(@SerializedName("languages") val languages: List<String>? = null)
