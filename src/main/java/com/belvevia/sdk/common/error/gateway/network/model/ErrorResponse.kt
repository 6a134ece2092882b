/*
 * Gson-mapped error body holding an optional "errors" object.
 */
package com.belvevia.sdk.common.error.gateway.network.model

import com.google.gson.annotations.SerializedName

data class ErrorResponse(@SerializedName("errors") val errors: Errors? = null)
