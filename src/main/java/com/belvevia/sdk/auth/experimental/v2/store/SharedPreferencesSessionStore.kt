/*
 * Keeps the current Session in memory and writes only the refresh token and pin to
 * SharedPreferences, so the access token is lost when the process ends while a pinned refresh
 * token remains. Refresh token reads and setAccessToken fall back to the persisted value when
 * nothing is in memory.
 */
package com.belvevia.sdk.auth.experimental.v2.store

import android.content.SharedPreferences
import com.belvevia.sdk.auth.experimental.v2.domain.Session
import com.belvevia.sdk.core.di.qualifier.Sdk
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedPreferencesSessionStore @Inject constructor(@Sdk private val sharedPreferences: SharedPreferences) : SessionStore {

    private var session: Session? = null

    override fun getAccessToken(): String? =
        session?.accessToken

    override fun getRefreshToken(): String? =
        session?.refreshToken ?: sharedPreferences.getString(KEY_SESSION, null)

    override fun setPin(pin: String) {
        // The refresh token is only persisted together with a pin
        session?.refreshToken?.let { refreshToken ->
            val editor = sharedPreferences.edit()
            editor.putString(KEY_PIN, pin)
            editor.putString(KEY_SESSION, refreshToken)
            // apply writes to disk in the background, but reads from this SharedPreferences see
            // the new values at once.
            editor.apply()
        }
    }

    /**
     * Also true after a restart if setPin once persisted a refresh token, even with no access
     * token in memory.
     */
    override fun hasSession(): Boolean =
        session != null || sharedPreferences.contains(KEY_SESSION)

    override fun storeSession(session: Session) {
        this.session = session
    }

    override fun clearSession() {
        // Only memory is cleared; the persisted pin and refresh token stay, so hasSession may
        // still return true.
        session = null
    }

    override fun setAccessToken(accessToken: String) {
        // Example: after a restart the in-memory session is null, so the refresh token comes from
        // key_session, or is null if setPin never stored one.
        val refreshToken = session?.refreshToken ?: sharedPreferences.getString(KEY_SESSION, null)
        session = Session(accessToken, refreshToken)
    }

    private companion object {
        const val KEY_PIN = "key_pin"
        const val KEY_SESSION = "key_session"
    }
}
