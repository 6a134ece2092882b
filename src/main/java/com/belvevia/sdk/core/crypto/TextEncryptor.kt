/*
 * Wraps KeyStoreEncryption in single-item Observables that fall back to the input text instead of
 * signalling an error when encryption or decryption fails.
 */
package com.belvevia.sdk.core.crypto

import com.belvevia.sdk.core.logging.BabyLog
import io.reactivex.Observable
import javax.inject.Inject

internal class TextEncryptor @Inject constructor(
    private val keystoreEncryption: KeyStoreEncryption,
    private val babyLog: BabyLog
) {

    /**
     * onErrorResumeNext catches throwables that get past encryptText's catch block, such as
     * Errors, and emits the original text.
     */
    fun encrypt(textToEncrypt: String): Observable<String> = Observable
        .just(textToEncrypt)
        .map { this.encryptText(it) }
        .onErrorResumeNext(Observable.just(textToEncrypt))

    private fun encryptText(text: String): String {
        var encryptedText = text

        // A failure is logged as a warning and the input comes back unchanged, so callers cannot
        // tell encrypted output from plain text.
        try {
            encryptedText = keystoreEncryption.encrypt(encryptedText)
        } catch (exception: Exception) {
            babyLog.w(exception, "Unable to encrypt text")
        }
        return encryptedText
    }

    fun decrypt(textToDecode: String): Observable<String> {
        return Observable
            .just(textToDecode)
            .map { this.decryptText(it) }
            .onErrorResumeNext(Observable.just(textToDecode))
    }

    private fun decryptText(text: String): String {
        var decryptedText = text

        // As with encryption, a failed decryption yields the input string itself.
        try {
            decryptedText = keystoreEncryption.decrypt(decryptedText)
        } catch (exception: Exception) {
            babyLog.w(exception, "Unable to decode text")
        }
        return decryptedText
    }
}
