/*
 * Holds the error code returned when post code validation fails, null if absent.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class ValidatePostCodeErrorModel(
    @SerializedName("error_code")
    val errorCode: String? = null
)
