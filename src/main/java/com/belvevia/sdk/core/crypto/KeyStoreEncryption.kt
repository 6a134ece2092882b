/*
 * Contract for turning text into an encrypted string form and back.
 */
package com.belvevia.sdk.core.crypto

internal interface KeyStoreEncryption {

    fun encrypt(text: String): String
    fun decrypt(text: String): String
}
