/*
 * Gson request body that wraps the password model under a "patient" key.
 */
package com.belvevia.sdk.auth.password.gateway.network.body

import com.google.gson.annotations.SerializedName

data class CreatePasswordNetworkRequestModel(@SerializedName("patient") private val patient: PasswordNetworkRequestModel)
