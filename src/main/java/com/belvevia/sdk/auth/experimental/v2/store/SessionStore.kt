/*
 * Defines storage for session tokens and a pin, with nullable token getters and calls to store,
 * check and clear a session.
 */
package com.belvevia.sdk.auth.experimental.v2.store

import com.belvevia.sdk.auth.experimental.v2.domain.Session

interface SessionStore {
    fun getAccessToken(): String?
    fun getRefreshToken(): String?
    fun setAccessToken(accessToken: String)
    fun setPin(pin: String)
    fun hasSession(): Boolean
    fun storeSession(session: Session)
    fun clearSession()
}
