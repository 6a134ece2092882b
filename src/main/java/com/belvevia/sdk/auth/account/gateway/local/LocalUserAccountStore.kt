/*
 * Keeps one signed-in user account in shared preferences as encrypted JSON and reads it back as an
 * Rx stream. Saving maps the account to its local model, serializes it with Gson, encrypts it and
 * writes it under a single preference key. Reading fetches that key, runs the keystore migration,
 * decrypts, parses and maps back. Both paths update an in-memory cache that callers can check
 * before touching storage.
 */
package com.belvevia.sdk.auth.account.gateway.local

import android.content.SharedPreferences
import com.belvevia.sdk.auth.account.domain.response.UserAccount
import com.belvevia.sdk.auth.account.gateway.local.mapper.UserAccountMapper
import com.belvevia.sdk.auth.account.gateway.local.model.LocalUserAccount
import com.belvevia.sdk.core.crypto.KeyStoreMigration
import com.belvevia.sdk.core.crypto.TextEncryptor
import com.belvevia.sdk.core.di.qualifier.Sdk
import com.belvevia.sdk.core.exception.AuthenticationException
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

internal class LocalUserAccountStore @Inject constructor(
    private val keyStoreCipher: TextEncryptor,
    @Sdk internal val sharedPreferences: SharedPreferences,
    private val localUserAccountMapper: UserAccountMapper,
    private val gson: Gson,
    private val keyStoreMigration: KeyStoreMigration
) {
    /**
     * Volatile so that a value written from an Rx worker thread is seen by threads reading the
     * cache.
     */
    @Volatile
    internal var cachedUserAccount: UserAccount? = null

    /**
     * The stream is cold, so each new subscription reads preferences again; share() lets
     * concurrent subscribers reuse one read while it is active. A missing key emits NotLoggedIn
     * instead of a value.
     */
    internal val userAccountObservable =
        Observable
            .fromCallable {
                sharedPreferences.getString(PREF_KEY_USER_ACCOUNT_ENCRYPTED, null)
                    ?: throw AuthenticationException.NotLoggedIn("Not logged in")
            }
            .flatMap { decryptUserAccount(it) }
            .doOnNext { cachedUserAccount = it }
            .share()

    fun saveUserAccount(userAccount: UserAccount): Completable {
        // The cache is set as soon as this method is called, before the returned Completable is
        // subscribed. Readers therefore see the new account even if encryption or the write later
        // fails.
        cachedUserAccount = userAccount
        return Observable.just(userAccount)
            .map { userAccount -> localUserAccountMapper.toLocalUserAccount(userAccount) }
            .map { decodedLocalUserAccount -> gson.toJson(decodedLocalUserAccount) }
            .flatMap { encodedLocalUserAccount -> keyStoreCipher.encrypt(encodedLocalUserAccount) }
            .flatMapCompletable { encryptedUserAccount ->
                sharedPreferences.edit()
                    .putString(PREF_KEY_USER_ACCOUNT_ENCRYPTED, encryptedUserAccount)
                    .apply()

                // apply() writes to disk asynchronously, so completion only means the edit was
                // queued.
                Completable.complete()
            }
    }

    private fun decryptUserAccount(encryptedUserAccount: String): Observable<UserAccount> {
        // Migration errors are swallowed, so decryption is still attempted whether or not
        // migration succeeded.
        return keyStoreMigration.migrate.onErrorComplete().andThen(keyStoreCipher.decrypt(encryptedUserAccount)
            .map { decodedLocalUserAccount -> decodeUserAccount(decodedLocalUserAccount) }
            .map { localUserAccount -> localUserAccountMapper.toUserAccount(localUserAccount) })
    }

    private fun decodeUserAccount(encodedLocalUserAccount: String): LocalUserAccount =
            gson.fromJson(encodedLocalUserAccount, LocalUserAccount::class.java)

    companion object {
        private const val PREF_KEY_USER_ACCOUNT_ENCRYPTED = "a.b.c.d.z"
    }
}
