/*
 * Holds two independent flags, one for availability and one for enablement of fingerprint
 * authentication.
 */
package com.belvevia.sdk.auth.fingerprint.domain.response

data class FingerprintAuthConfiguration(val isAvailable: Boolean, val isEnabled: Boolean)
