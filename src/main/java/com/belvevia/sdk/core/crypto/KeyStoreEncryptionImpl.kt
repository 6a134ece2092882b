/*
 * Encrypts and decrypts strings with AES/GCM, using the key from SymmetricKeyProvider. Output is
 * Base64 IV, then a colon, then Base64 ciphertext. encrypt lets the cipher choose the IV and
 * prefixes it to the result, while decrypt splits on the colon and rebuilds the parameters from
 * that IV. Both methods share one Cipher instance and re-initialise it on each call.
 */
package com.belvevia.sdk.core.crypto

import android.os.Build
import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.inject.Inject

class KeyStoreEncryptionImpl @Inject internal constructor(
    private val symmetricKeyProvider: SymmetricKeyProvider
) : KeyStoreEncryption {

    private val cipher = Cipher.getInstance(TRANSFORMATION_SYMMETRIC)

    override fun decrypt(encryptedData: String): String {
        val key = symmetricKeyProvider.getOrCreateKey()
        val parts = encryptedData.split(SEPARATOR)
        // Base64 text contains no colon, so a well-formed value splits into exactly two parts at
        // the separator.
        require(parts.size == 2) { "Passed data is incorrect. There was no IV specified with it." }
        val (iv, data) = parts
        val ivBytes = Base64.decode(iv, 0)
        cipher.init(
            Cipher.DECRYPT_MODE,
            key,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) GCMParameterSpec(128, ivBytes) else IvParameterSpec(ivBytes)
        )
        val bytes = Base64.decode(data, 0)
        val decodedData = cipher.doFinal(bytes)
        return String(decodedData)
    }

    override fun encrypt(data: String): String {
        val key = symmetricKeyProvider.getOrCreateKey()
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val iv = Base64.encodeToString(cipher.iv, 0)
        val prefix = "$iv$SEPARATOR"
        val bytes = data.toByteArray()
        val encrypted = cipher.doFinal(bytes)
        return prefix + Base64.encodeToString(encrypted, 0)
    }

    private companion object {
        private const val SEPARATOR = ":"
        private const val TRANSFORMATION_SYMMETRIC = "AES/GCM/NoPadding"
    }
}
