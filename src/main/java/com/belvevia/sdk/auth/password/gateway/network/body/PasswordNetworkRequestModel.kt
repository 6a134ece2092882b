/*
 * Gson request body holding a single password under the "password" key.
 */
package com.belvevia.sdk.auth.password.gateway.network.body

import com.google.gson.annotations.SerializedName

data class PasswordNetworkRequestModel(@SerializedName("password") private val password: String)
