/*
 * Reports the session-based authentication path as enabled whenever the session store holds a
 * session.
 */
package com.belvevia.sdk.auth.authentication

import com.belvevia.sdk.auth.experimental.v2.store.SessionStore
import javax.inject.Inject

internal class AuthenticationFeatureSwitch @Inject constructor(private val sessionStore: SessionStore) {

    val isEnabled get() = sessionStore.hasSession()
}
