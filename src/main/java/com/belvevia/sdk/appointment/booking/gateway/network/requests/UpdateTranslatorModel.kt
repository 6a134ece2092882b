/*
 * Inner object whose only key, "language_requested", holds the nullable languageCode.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.requests

import com.google.gson.annotations.SerializedName

data class UpdateTranslatorModel(@SerializedName("language_requested") val languageCode: String?)
