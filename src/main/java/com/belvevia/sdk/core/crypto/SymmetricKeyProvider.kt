package com.belvevia.sdk.core.crypto

import android.content.SharedPreferences
import android.util.Base64
import com.belvevia.sdk.core.di.qualifier.Sdk
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.inject.Inject

/**
 * Creates a symmetric key and stores it wrapped with the public key of the pair on the android keystore,
 * so that it can only be retrieved with the private key of that pair
 */
internal class SymmetricKeyProvider @Inject constructor(
    private val androidAsymmetricKeyProvider: AndroidAsymmetricKeyProvider,
    @Sdk private val sharedPreferences: SharedPreferences
) {

    private val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

    fun hasWrappedKey() = sharedPreferences.contains("a.x.b.m")

    fun getOrCreateKey(): Key {
        // The key is generated and stored only on the first call; later calls unwrap the stored
        // one.
        if (!hasWrappedKey()) {
            val kg = KeyGenerator.getInstance("AES")
            val symmetricKey = kg.generateKey()
            val publicKey = androidAsymmetricKeyProvider.getPublicKey()
            cipher.init(Cipher.WRAP_MODE, publicKey)
            val wrappedKey = cipher.wrap(symmetricKey)
            val base64WrappedKey = Base64.encodeToString(wrappedKey, Base64.DEFAULT)
            // commit is synchronous, so the key read back below is the one just written.
            sharedPreferences
                .edit()
                .putString("a.x.b.m", base64WrappedKey)
                .commit()
        }
        // The key is present here, from an earlier call or the block above.
        val wrappedKey = sharedPreferences.getString("a.x.b.m", "")!!
        val privateKey = androidAsymmetricKeyProvider.getPrivateKey()
        val decodedWrappedKey = Base64.decode(wrappedKey, Base64.DEFAULT)
        cipher.init(Cipher.UNWRAP_MODE, privateKey)
        // The AES key is unwrapped with the private key on every call and never kept unwrapped in
        // a field.
        return cipher.unwrap(decodedWrappedKey, "AES", Cipher.SECRET_KEY)
    }

    companion object
}
