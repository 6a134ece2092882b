/*
 * Moves a stored account value from the older RSA-encrypted form to the form produced by
 * KeyStoreEncryption, rewriting the same preference entry in place. Nothing runs until something
 * subscribes to migrate, and the work is skipped whenever SymmetricKeyProvider reports a stored
 * wrapped key.
 */
package com.belvevia.sdk.core.crypto

import android.content.SharedPreferences
import android.util.Base64
import com.belvevia.sdk.auth.account.gateway.local.model.LocalUserAccount
import com.belvevia.sdk.core.di.qualifier.Sdk
import com.google.gson.Gson
import io.reactivex.Completable
import javax.crypto.Cipher
import javax.inject.Inject

internal class KeyStoreMigration @Inject constructor(
    private val symmetricKeyProvider: SymmetricKeyProvider,
    private val androidAsymmetricKeyProvider: AndroidAsymmetricKeyProvider,
    @Sdk private val sharedPreferences: SharedPreferences,
    private val keyStoreEncryption: KeyStoreEncryption,
    private val gson: Gson
) {

    /**
     * Lazy keeps a single Completable instance, but fromCallable still reruns migrateKeys on each
     * subscription and turns any thrown exception into onError.
     */
    val migrate: Completable by lazy { Completable.fromCallable { this.migrateKeys() } }

    /**
     * Re-encrypts the stored user account data with [keyStoreEncryption] when no wrapped
     * symmetric key exists yet, after checking that it still parses as a [LocalUserAccount].
     */
    @Suppress("ThrowsCount", "NestedBlockDepth")
    private fun migrateKeys() {
        if (symmetricKeyProvider.hasWrappedKey()) {
            return
        }

        // When the entry is absent, nothing is decrypted or written.
        sharedPreferences.getString("a.b.c.d.z", null)?.let {
            val privateKey = androidAsymmetricKeyProvider.getPrivateKey()
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            val userAccountJson = String(cipher.doFinal(Base64.decode(it, Base64.DEFAULT)))
            // The parsed result is unused; malformed JSON throws here, before the entry is
            // overwritten.
            gson.fromJson(userAccountJson, LocalUserAccount::class.java)
            val newData = keyStoreEncryption.encrypt(userAccountJson)
            // commit writes synchronously, so the new value is stored before the Completable
            // completes.
            sharedPreferences
                .edit()
                .putString("a.b.c.d.z", newData)
                .commit()
        }
    }
}
