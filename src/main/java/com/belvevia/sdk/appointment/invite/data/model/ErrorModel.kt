/*
 * Reads the name key of an error body into a nullable error field.
 */
package com.belvevia.sdk.appointment.invite.data.model

import com.google.gson.annotations.SerializedName

internal data class ErrorModel(
    @SerializedName("name") val error: String?
)
