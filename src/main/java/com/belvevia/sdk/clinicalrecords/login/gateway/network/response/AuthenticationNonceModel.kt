/*
 * Holds the nonce that Gson reads from the nonce key. The private var defaults to an empty string
 * when the key is absent and is exposed only through a getter. Equality and hashing use that field
 * alone.
 */
package com.belvevia.sdk.clinicalrecords.login.gateway.network.response

import com.google.gson.annotations.SerializedName

internal class AuthenticationNonceModel {

    @SerializedName("nonce")
    private var nonce: String = ""

    fun getNonce() = nonce

    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) {
            return false
        }

        other as AuthenticationNonceModel
        return nonce == other.nonce
    }

    override fun hashCode(): Int {
        return nonce.hashCode()
    }

    override fun toString(): String = "AuthenticationNonceModel(nonce=$nonce)"
}
