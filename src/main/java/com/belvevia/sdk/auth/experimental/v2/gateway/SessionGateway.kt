/*
 * Declares the session operations callers use: storing a session, attaching a pin to it, and
 * resolving the patient behind the current session, which is declared to throw NotLoggedIn.
 */
package com.belvevia.sdk.auth.experimental.v2.gateway

import com.belvevia.sdk.auth.experimental.v2.domain.AuthenticatedPatient
import com.belvevia.sdk.auth.experimental.v2.domain.Session
import com.belvevia.sdk.core.exception.AuthenticationException

interface SessionGateway {
    fun setSessionPin(pin: String)

    @Throws(AuthenticationException.NotLoggedIn::class)
    suspend fun getPatientForCurrentSession(): AuthenticatedPatient

    fun storeSession(session: Session)
}
