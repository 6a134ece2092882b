/*
 * Sends SDK log calls to Timber, gated by the client configuration's production flag. The flag is
 * read into two private vars when the instance is built and is not changed afterwards. Debug,
 * error, info and verbose calls reach Timber only outside production, whether or not they carry a
 * throwable. Warning calls also pass when the production flag is set.
 */
package com.belvevia.sdk.core.logging

import android.annotation.SuppressLint

import com.belvevia.sdk.core.config.domain.ClientConfig
import com.belvevia.sdk.core.config.domain.isProduction

import javax.inject.Inject

import timber.log.Timber

class TimberSdk @Inject constructor(
        clientConfig: ClientConfig
) : BabyLog {

    /**
     * The two flags hold opposite readings of isProduction. For example, a production config gives
     * debugEnabled false and production true, so in this class only the w overloads still log.
     */
    private var debugEnabled = !clientConfig.isProduction
    private var production = clientConfig.isProduction

    override fun d(message: String, vararg args: Any?) {
        if (debugEnabled) {
            Timber.d(message, *args)
        }
    }

    override fun e(message: String, vararg args: Any?) {
        if (debugEnabled) {
            Timber.e(message, *args)
        }
    }

    override fun i(message: String, vararg args: Any?) {
        if (debugEnabled) {
            Timber.i(message, *args)
        }
    }

    override fun v(message: String, vararg args: Any?) {
        if (debugEnabled) {
            Timber.v(message, *args)
        }
    }

    override fun w(message: String, vararg args: Any?) {
        // Either flag is enough here, which is why warnings are the one level that also logs in
        // production.
        if (debugEnabled || production) {
            Timber.w(message, *args)
        }
    }

    /**
     * The annotation suppresses Timber's TimberExceptionLogging lint check for these
     * throwable-plus-message overloads. Each overload keeps the same level gate as its
     * message-only counterpart.
     */
    @SuppressLint("TimberExceptionLogging")
    override fun d(t: Throwable, message: String, vararg args: Any?) {
        if (debugEnabled) {
            Timber.d(t, message, *args)
        }
    }

    @SuppressLint("TimberExceptionLogging")
    override fun e(t: Throwable?, message: String, vararg args: Any?) {
        if (debugEnabled) {
            Timber.e(t, message, *args)
        }
    }

    @SuppressLint("TimberExceptionLogging")
    override fun i(t: Throwable, message: String, vararg args: Any?) {
        if (debugEnabled) {
            Timber.i(t, message, *args)
        }
    }

    @SuppressLint("TimberExceptionLogging")
    override fun v(t: Throwable, message: String, vararg args: Any?) {
        if (debugEnabled) {
            Timber.v(t, message, *args)
        }
    }

    @SuppressLint("TimberExceptionLogging")
    override fun w(t: Throwable, message: String, vararg args: Any?) {
        if (debugEnabled || production) {
            Timber.w(t, message, *args)
        }
    }

    /**
     * The throwable-only overloads log the throwable without a message and use the same gates as
     * the message forms above.
     */
    override fun d(t: Throwable) {
        if (debugEnabled) {
            Timber.d(t)
        }
    }

    override fun e(t: Throwable) {
        if (debugEnabled) {
            Timber.e(t)
        }
    }

    override fun i(t: Throwable) {
        if (debugEnabled) {
            Timber.i(t)
        }
    }

    override fun v(t: Throwable) {
        if (debugEnabled) {
            Timber.v(t)
        }
    }

    override fun w(t: Throwable) {
        if (debugEnabled || production) {
            Timber.w(t)
        }
    }
}
