/*
 * Registration failure whose message overrides Throwable's nullable one with a required non-null
 * string.
 */
package com.belvevia.sdk.nhsgp.onboarding.domain.exception

class GenericNhsGpRegistrationException(override val message: String) : Throwable(message)
