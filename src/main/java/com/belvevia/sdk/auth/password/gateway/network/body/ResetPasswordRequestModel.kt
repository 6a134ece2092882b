/*
 * Gson request body that copies the given email into a nested object stored under the "patient"
 * key.
 */
package com.belvevia.sdk.auth.password.gateway.network.body

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequestModel(private val email: String) {

    @SerializedName("patient")
    private val patient: ResetPasswordPatient = ResetPasswordPatient(email)

    data class ResetPasswordPatient(@SerializedName("email") private val email: String)
}
